package app.anchor.mine;

import android.widget.RadioGroup;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.mine.MiWorkReportActivity;

import java.util.Objects;

/**
 * Switches between this week and last week: this week shows the header view and hides the footer
 * view, last week the reverse.
 */
public final class WorkReportCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MiWorkReportActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MiWorkReportActivity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        if (i == R.id.cb_this_week) {
            activity2.headerView.setVisibility(0);
            activity2.footerView.setVisibility(8);
        } else if (i == R.id.cb_last_week) {
            activity2.headerView.setVisibility(8);
            activity2.footerView.setVisibility(0);
        }
    }

    public WorkReportCheckListener(MiWorkReportActivity activity2) {
        this.activity = activity2;
    }
}
