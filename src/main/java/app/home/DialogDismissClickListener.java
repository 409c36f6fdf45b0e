/*
 * Click handler that first dismisses the given MigrateSuccessDialog and then runs the home
 * activity's reward initialisation.
 */
package app.home;

import android.view.View;

import app.dialog.MigrateSuccessDialog;

import com.galtavik.happy.module.home.HomeActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final MigrateSuccessDialog dialog;

    public DialogDismissClickListener(HomeActivity homeActivity, MigrateSuccessDialog migrateSuccessDialog) {
        this.activity = homeActivity;
        this.dialog = migrateSuccessDialog;
    }

    @Override
    public void onClick(View view) {
        // dismissAllowingStateLoss lets the dismissal proceed even after the activity has saved
        // its state, where plain dismiss would throw.
        this.dialog.dismissAllowingStateLoss();
        HomeActivity homeActivity = this.activity;
        homeActivity.initHomeRewards();
    }
}
