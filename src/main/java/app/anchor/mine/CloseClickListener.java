/*
 * Click handler that finishes the MiWorkReportActivity passed to its constructor, closing that
 * screen whichever view was clicked.
 */
package app.anchor.mine;

import android.view.View;

import com.galtavik.happy.module.mine.MiWorkReportActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final MiWorkReportActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseClickListener(MiWorkReportActivity activity2) {
        this.activity = activity2;
    }
}
