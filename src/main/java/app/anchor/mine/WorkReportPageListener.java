/*
 * Each time the pager selects a page, the same index is selected in the card adapter, the cards
 * are redrawn, and the card list scrolls there, so the cards follow the pager.
 */
package app.anchor.mine;

import androidx.viewpager.widget.ViewPager;

import app.databinding.ProfileTabsBinding;

import com.galtavik.happy.module.mine.MiWorkReportActivity;

public class WorkReportPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final MiWorkReportActivity activity;

    public WorkReportPageListener(MiWorkReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indexAdapter.selectionHelper.select(position, true);
        activity.indexAdapter.notifyDataSetChanged();
        ((ProfileTabsBinding) activity.binding).listView.smoothScrollToPosition(position);
    }
}
