/*
 * Builds the work report screen from a list of reports. Daily reports feed both a gallery card
 * RecyclerView and a ViewPager, and the same report is selected in each; WorkReportPageListener
 * keeps the cards following the pager afterwards. Views are created on the first load and only
 * refilled on later loads, depending on whether each adapter is still null. Weekly reports fill
 * the left container and the tab group, and the first salary report fills the right container.
 * With no salary report the card container is hidden.
 */
package app.anchor.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileTabsBinding;
import app.shared.core.widget.recycler.adapter.selection.SelectionMode;

import co.weldania.core.types.WorkReport;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.mine.MiWorkReportActivity;
import com.galtavik.happy.utility.UIHelper;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.List;
import java.util.TimeZone;

public class WorkReportCallback implements ApiCallback {

    public final MiWorkReportActivity activity;
    public WorkReportCallback(MiWorkReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        final List list = (List) obj;
        activity.dismissProgress();
        
        // An empty list only shows the empty state; any adapters from an earlier load stay as they
        // were.
        if (list.isEmpty()) {
            ((ProfileTabsBinding) activity.binding).emptyView.showEmptyData();
            return;
        }
        
        // 填充数据
        List daily = MiWorkReportActivity.filterReports(activity, list, WorkReport.ReportType.daily);
        // select the report of today, if there is one
        int selected = 0;
        // The loop runs to the end, so if several daily reports fall on today the last one is
        // selected. With none, index 0 stays selected.
        for (int i = 0; i < daily.size(); i++) {
            Object item = daily.get(i);
            if (item instanceof WorkReport) {
                Long seconds = ((WorkReport) item).timestamp;
                long now = System.currentTimeMillis();
                long time = seconds * 1000L;
                // Today requires the report to be under 24 hours from now and on the same local
                // calendar day. Example: at UTC+8, now 01:00 local and a report at 23:00 local the
                // day before are 2 hours apart, but their local day numbers differ, so it is not
                // today.
                boolean today = Math.abs(now - time) < 86400000L
                        && (now + TimeZone.getDefault().getOffset(now)) / 86400000L
                        == (time + TimeZone.getDefault().getOffset(time)) / 86400000L;
                if (today) {
                    selected = i;
                }
            }
        }

        ProfileTabsBinding binding = (ProfileTabsBinding) activity.binding;
        // A null adapter marks the first load: the layout manager, transformer and adapter are
        // built once. Later loads only replace the daily items.
        if (binding.listView.getAdapter() == null) {
            GalleryLayoutManager manager = new WorkReportLayoutManager(activity, 0);
            activity.galleryLayoutManager = manager;
            RecyclerView recyclerView = binding.listView;
            if (recyclerView == null) {
                throw new IllegalArgumentException("The attach RecycleView must not null!!");
            }
            // attach sets the layout manager, the first selected card, the snap helper and the
            // scroll listener.
            manager.attach(recyclerView, Math.max(0, selected));
            activity.galleryLayoutManager.setItemTransformer(new CardScaleTransformer(activity));
            (activity.indexAdapter = new WorkReportAdapter(activity, daily, 1, SelectionMode.Single))
                    .register(WorkReport.class, activity.new WorkReportIndexAdapter());
            // The selection is set before the adapter is attached, so the first bind already shows
            // the selected card.
            activity.indexAdapter.selectionHelper.select(selected, true);
            binding.listView.setAdapter(activity.indexAdapter);
        } else {
            activity.indexAdapter.setItems(daily);
        }

        if (binding.pager.getAdapter() == null) {
            activity.pagerAdapter = activity.new WorkReportPagerAdapter(activity.getSupportFragmentManager(), daily);
            UIHelper.setViewPagerScrollSmooth(binding.pager, 448);
            binding.pager.setAdapter(activity.pagerAdapter);
            // The pager starts on the same index as the card gallery.
            binding.pager.setCurrentItem(selected);
            binding.pager.setOnPageChangeListener(new WorkReportPageListener(activity));
        } else {
            MiWorkReportActivity.WorkReportPagerAdapter pagerAdapter = activity.pagerAdapter;
            // The pager adapter's items are replaced in place and then refreshed.
            pagerAdapter.items.clear();
            pagerAdapter.items.addAll(daily);
            pagerAdapter.notifyDataSetChanged();
        }
        
        List monthly = MiWorkReportActivity.filterReports(activity, list, WorkReport.ReportType.weekly);
        // With fewer than two weekly reports, the left container and the tab group are left
        // untouched.
        if (monthly.size() >= 2) {
            binding.leftContainer.removeAllViews();
            Object previous = monthly.get(1);
            if (previous instanceof WorkReport) {
                // The report at index 1 is added first and index 0 second. If an entry is not a
                // WorkReport, the earlier view reference is added instead.
                activity.footerView = activity.createReportView((WorkReport) previous);
            }
            binding.leftContainer.addView(activity.footerView);
            Object current = monthly.get(0);
            if (current instanceof WorkReport) {
                activity.headerView = activity.createReportView((WorkReport) current);
            }
            binding.leftContainer.addView(activity.headerView);
            // The listener is set before check, so it can react to this initial selection.
            binding.tabGroup.setOnCheckedChangeListener(new WorkReportCheckListener(activity));
            binding.tabGroup.check(R.id.cb_this_week);
        }

        List payment = MiWorkReportActivity.filterReports(activity, list, WorkReport.ReportType.salary);
        // Without a salary report the card container is hidden and nothing after this runs.
        if (payment.size() <= 0) {
            binding.cardContainer.setVisibility(View.GONE);
            return;
        }
        binding.rightContainer.removeAllViews();
        // Only the first salary report is shown, and its name becomes the third tab's title.
        Object first = payment.get(0);
        if (first instanceof WorkReport) {
            TextView titleView = binding.tabThreeText;
            WorkReport report = (WorkReport) first;
            titleView.setText(report.name);
            // This reuses headerView, which replaces the weekly view reference set above.
            activity.headerView = activity.createReportView(report);
        }
        // If the first entry is not a WorkReport, whatever headerView already held is added here.
        binding.rightContainer.addView(activity.headerView);
    }

    @Override
    public void onFail(String reason) {
        activity.dismissProgress();
        ((ProfileTabsBinding) activity.binding).emptyView.showEmptyData();
    }
}
