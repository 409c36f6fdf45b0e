/*
 * Click handler whose only action is to dismiss the profile block dialog it holds.
 */
package app.module.dialog;

import android.view.View;

public class DismissOnClick implements View.OnClickListener {

    public final ProfileBlockDialog dialog;

    public DismissOnClick(ProfileBlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
