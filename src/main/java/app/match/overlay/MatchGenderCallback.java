/*
 * Callback for the free-coin match-type dialog that forwards the gems received to the fragment's
 * reward dialog, tagged with the "home_page" source and a false flag.
 */
package app.match.overlay;

import app.module.dialog.MatchTypeDialog;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class MatchGenderCallback implements MatchTypeDialog.Callback {
    public final MatchFilterHandler handler;

    public MatchGenderCallback(MatchFilterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onGemsReceived(int gemsReceived) {
        MiMatchVideoFragment.showRewardCoinDialog(handler.fragment, gemsReceived, "home_page", false);
    }
}
