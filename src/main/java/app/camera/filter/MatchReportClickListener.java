/*
 * Click listener that opens a report dialog for one match, shown through the fragment manager of
 * the MatchInfoDialog that owns the button.
 */
package app.camera.filter;

import android.view.View;

import app.module.dialog.ReportDialog;

public class MatchReportClickListener implements View.OnClickListener {
    public final String matchId;
    public final MatchInfoDialog matchMessageClickDialog;

    public MatchReportClickListener(MatchInfoDialog matchMessageClickDialog, String matchId) {
        this.matchMessageClickDialog = matchMessageClickDialog;
        this.matchId = matchId;
    }

    @Override
    public void onClick(View view) {
        // The report carries the match id and source match_dialog, and is added under the fragment
        // tag ReportFragment.
        ReportDialog.newInstance(matchId, "match_dialog").show(matchMessageClickDialog.getFragmentManager(), "ReportFragment");
    }
}
