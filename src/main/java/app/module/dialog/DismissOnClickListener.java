/*
 * Click handler whose only action is to dismiss the add-friend dialog it holds.
 */
package app.module.dialog;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {

    public final AddFriendDialog dialog;

    public DismissOnClickListener(AddFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
