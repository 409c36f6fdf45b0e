package b.p.b.m.violation;

import com.galtavik.happy.module.violation.ViolationActivity;

import io.reactivex.functions.Consumer;
/**
 * Shows the dialog without a user name when loading the user failed.
 */
public final class ViolationErrorHandler implements Consumer {
    public final ViolationActivity activity;

    public ViolationErrorHandler(ViolationActivity violationActivity) {
        this.activity = violationActivity;
    }

    @Override // i.b.f0.f_2
    public final void accept(Object obj) {
        ViolationActivity violationActivity = this.activity;
        Throwable error = (Throwable) obj;
        // Progress is dismissed before showing the dialog, so a failed load still ends the spinner
        // and still shows the dialog, with an empty name.
        violationActivity.dismissProgress();
        violationActivity.showUserDialog("");
    }
}
