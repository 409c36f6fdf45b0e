/*
 * Click handler on the header icon of AnchorFriendListFragment. It opens a new
 * PremiumUserDialogFragment through that fragment's fragment manager.
 */
package app.friend.list;

import android.view.View;

import app.friends.request.PremiumUserDialogFragment;
import androidx.fragment.app.DialogFragment;


public final class OpenFilterClickListener implements View.OnClickListener {
    public final AnchorFriendListFragment fragment;

    @Override
    public final void onClick(View view) {
        AnchorFriendListFragment anchorFriendListFragment = this.fragment;
        DialogFragment premiumUserDialogFragment = PremiumUserDialogFragment.newInstance();
        // Any exception from show is swallowed, and the click then has no effect.
        try {
            premiumUserDialogFragment.show(anchorFriendListFragment.getFragmentManager(), PremiumUserDialogFragment.class.getName());
        } catch (Exception unused) {
        }
    }

    public OpenFilterClickListener(AnchorFriendListFragment anchorFriendListFragment) {
        this.fragment = anchorFriendListFragment;
    }
}
