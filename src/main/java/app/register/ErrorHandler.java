/*
 * RxJava error consumer for registration that, on any error, dismisses the activity's progress
 * dialog and does nothing else.
 */
package app.register;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.register.RegisterActivity;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {
    public final RegisterActivity activity;

    public ErrorHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        MiVideoChatActivity activity = this.activity;
        Throwable it = (Throwable)t;
        activity.dismissProgress();
    }
}
