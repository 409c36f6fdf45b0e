/*
 * Click listener for a visitor sign-in prompt: each click starts the login screen with the true
 * flag and the "visitor_paid_signin" source, then dismisses the dialog.
 */
package app.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galtavik.happy.module.login.MiLoginActivity;

public final class VisitorSignInClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public VisitorSignInClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MiLoginActivity.startLogin(context, true, "visitor_paid_signin");
        dialog.dismiss();
    }
}
