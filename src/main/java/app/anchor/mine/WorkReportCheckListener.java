/*
 * Radio-group listener on MiWorkReportActivity that switches between this week and last week by
 * showing the header view and hiding the footer view, or the reverse.
 */
package app.anchor.mine;

import android.view.View;
import android.widget.RadioGroup;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.mine.MiWorkReportActivity;

import java.util.Objects;

public final class WorkReportCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MiWorkReportActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MiWorkReportActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        // Any other checked id, including -1 when the selection is cleared, leaves both views as
        // they are.
        if (i == R.id.cb_this_week) {
            activity2.headerView.setVisibility(View.VISIBLE);
            activity2.footerView.setVisibility(View.GONE);
        } else if (i == R.id.cb_last_week) {
            activity2.headerView.setVisibility(View.GONE);
            activity2.footerView.setVisibility(View.VISIBLE);
        }
    }

    public WorkReportCheckListener(MiWorkReportActivity activity2) {
        this.activity = activity2;
    }
}
