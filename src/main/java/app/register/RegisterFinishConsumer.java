/*
 * Rx success consumer that dismisses the registration progress dialog whatever value arrives.
 */
package app.register;

import com.galtavik.happy.module.register.RegisterActivity;

import io.reactivex.functions.Consumer;

public final class RegisterFinishConsumer implements Consumer {
    public final RegisterActivity activity;

    public RegisterFinishConsumer(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.dismissProgress();
    }
}
