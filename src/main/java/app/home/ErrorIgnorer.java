/*
 * Rx error consumer that takes a HomeActivity without keeping it; the received Throwable is cast
 * and dropped.
 */
package app.home;

import com.galtavik.happy.module.home.HomeActivity;

import io.reactivex.functions.Consumer;

public class ErrorIgnorer implements Consumer {
    public ErrorIgnorer(HomeActivity homeActivity) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        Throwable th = (Throwable) obj;
    }
}
