/*
 * Opens a more-options popup for a match dialog on click. It passes the dialog's activity, the
 * link, the card's verified icon view, a report listener built from the dialog and link, and a
 * listener built from the dialog alone.
 */
package app.camera.filter;

import android.text.TextUtils;
import android.view.View;

import app.databinding.ProfileCardBinding;
import app.module.dialog.MoreMenuPopup;

public final class ActionClickListener implements View.OnClickListener {

    public void onClick(View view) {
        MatchInfoDialog fragment = this.fragment;
        String link = this.link;
        ProfileCardBinding binding = this.binding;
        // Nothing happens if the dialog is detached, has no activity, or the link is null or
        // empty.
        if (!fragment.isAdded() || fragment.getActivity() == null || TextUtils.isEmpty(link))
            return;

        new MoreMenuPopup()
                .show(fragment.getActivity(), link, binding.verifiedIcon,
                        new MatchReportClickListener(fragment, link),
                        new DismissingClickListener(fragment));
    }

    public ActionClickListener(MatchInfoDialog fragment, String link, ProfileCardBinding binding) {
        this.fragment = fragment;
        this.link = link;
        this.binding = binding;
    }

    public final MatchInfoDialog fragment;
    public final String link;
    public final ProfileCardBinding binding;
}
