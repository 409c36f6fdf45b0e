/*
 * Holds the match fragment together with the filter dialog, so the dialog's selectGender can reach
 * both through its callback field.
 */
package app.match.overlay;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class MatchFilterHandler implements MatchFilterDialog.FilterCallback2 {
    public final MatchFilterDialog filterDialog;
    public final MiMatchVideoFragment fragment;

    public MatchFilterHandler(MiMatchVideoFragment fragment, MatchFilterDialog filterDialog) {
        this.fragment = fragment;
        this.filterDialog = filterDialog;
    }
}
