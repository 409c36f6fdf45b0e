/*
 * Click handler on UserDetailFragment that opens the premium-user dialog, but only when the
 * fragment's host activity is a MiUserDetailActivity.
 */
package app.anchor.mine;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.friends.request.PremiumUserDialogFragment;

import com.galtavik.happy.module.mine.MiUserDetailActivity;

import java.util.Objects;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment2 = this.fragment;
        Objects.requireNonNull(fragment2);
        DialogFragment premiumUserDialogFragment = PremiumUserDialogFragment.newInstance();
        // Any exception from show() is swallowed, so a failed show leaves the screen unchanged; a
        // detached fragment has a null activity, which fails the instanceof check and shows
        // nothing.
        try {
            if (fragment2.getActivity() instanceof MiUserDetailActivity) {
                premiumUserDialogFragment.show(fragment2.getActivity().getSupportFragmentManager(), PremiumUserDialogFragment.class.getName());
            }
        } catch (Exception e) {
        }
    }

    public InfoDialogClickListener(UserDetailFragment fragment2) {
        this.fragment = fragment2;
    }
}
