/*
 * RxJava error consumer for the upgrade request that prints the throwable's stack trace and
 * ignores a null value.
 */
package app.upgrade.dialog;

import io.reactivex.functions.Consumer;
public final class UpgradeErrorHandler implements Consumer {

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        String message = "handleUpgrade " + throwable;
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
