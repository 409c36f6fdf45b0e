/*
 * Action for the detail toolbar's confirm button. On the user's own profile it opens the profile
 * editor; otherwise it shows a menu anchored on that button that offers report and block, each
 * wired back to the same fragment.
 */
package app.anchor.mine;

import android.text.TextUtils;
import android.view.View;

import app.module.dialog.MoreMenuPopup;

import com.galtavik.happy.module.mine.edit.MiUserEditActivity;

public class ProfileActionClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public ProfileActionClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }


    @Override
    public void onClick(View view) {
        if (this.fragment.isSelf()) {
           MiUserEditActivity.start(this.fragment.getActivity());
            return;
        }
        UserDetailFragment userDetailFragment =
                this.fragment;
        // Needs a live activity and a jid; without either, the tap does nothing.
        if (userDetailFragment.getActivity() != null && !TextUtils.isEmpty(userDetailFragment.jid)) {
            MoreMenuPopup moreMenuPopup =
                    new MoreMenuPopup();
            moreMenuPopup.show(userDetailFragment.getActivity(), userDetailFragment.jid,
                    userDetailFragment.binding.toolbar.getConfirmView(), new ReportClickListener(userDetailFragment), new BlockClickListener(userDetailFragment));
        }
    }
}
