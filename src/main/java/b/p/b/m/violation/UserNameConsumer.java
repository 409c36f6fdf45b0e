/*
 * Handles a loaded user for ViolationActivity by hiding the progress indicator and opening the
 * user dialog with the user's name.
 */
package b.p.b.m.violation;

import co.weldania.core.dao.User;

import com.galtavik.happy.module.violation.ViolationActivity;

import io.reactivex.functions.Consumer;
public final class UserNameConsumer implements Consumer {
    public final ViolationActivity activity;

    public UserNameConsumer(ViolationActivity violationActivity) {
        this.activity = violationActivity;
    }

    @Override // i.b.f0.f_2
    public final void accept(Object obj) {
        ViolationActivity violationActivity = this.activity;
        User user = (User) obj;
        violationActivity.dismissProgress();
        // A null user or a null name is shown as the empty string, so the dialog still opens.
        violationActivity.showUserDialog(user == null || user.getName() == null ? "" : user.getName());
    }
}
