/*
 * Click handler that creates a PremiumUserDialogFragment and shows it through the fragment's
 * fragment manager, tagged with the dialog's class name.
 */
package app.videohistory.anchor;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.friends.request.PremiumUserDialogFragment;

import com.galtavik.happy.module.messages.videohistory.anchor.MiAnchorVideoHistoryFragment;

import java.util.Objects;

public final class FragmentDialogClickListener implements android.view.View.OnClickListener {

    public final MiAnchorVideoHistoryFragment fragment;

    public FragmentDialogClickListener(MiAnchorVideoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException at click time when the listener was built without a
        // fragment.
        Objects.requireNonNull(this.fragment);
        DialogFragment premiumUserDialogFragment = PremiumUserDialogFragment.newInstance();
        try {
            premiumUserDialogFragment.show(this.fragment.getFragmentManager(), PremiumUserDialogFragment.class.getName());
        } catch (Exception ignored) {
            // The dialog is simply not shown if the transaction is rejected.
        }
    }
}
