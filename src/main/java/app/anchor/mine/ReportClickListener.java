/*
 * Opens the report dialog for the viewed user's jid with source "details", tagged "ReportFragment"
 * in the fragment's manager.
 */
package app.anchor.mine;

import android.view.View;

import app.module.dialog.ReportDialog;

public class ReportClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public ReportClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }


    @Override
    public void onClick(View view) {
        ReportDialog.newInstance(this.fragment.jid, "details").show(this.fragment.getFragmentManager(), "ReportFragment");
    }
}
