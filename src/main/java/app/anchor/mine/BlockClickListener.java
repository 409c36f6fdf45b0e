/*
 * Handles the block entry of the profile menu: it shows a success toast naming the viewed user and
 * closes the hosting activity.
 */
package app.anchor.mine;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;

public class BlockClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public BlockClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public void onClick(View view) {
        // Runs only while the activity is alive, since both the toast and finish need it.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() &&
                !this.fragment.getActivity().isDestroyed()) {
            Resources resources = this.fragment.getResources();
            UserProfile userProfile = this.fragment.userProfile;
            // A missing profile puts an empty name into the message.
            Toast.makeText(this.fragment.getActivity(), resources.getString(R.string.block_success,
                    userProfile == null ? "" : userProfile.getName()), Toast.LENGTH_SHORT).show();
            this.fragment.getActivity().finish();
        }
    }
}
