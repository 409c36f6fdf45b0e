/*
 * Shows the signed-in user's work report screen and a prompt to bind a phone number. initViews
 * logs a show event and sets up the empty view, the close action, the help link and the
 * current-year tab. It then shows progress and requests the work report with a WorkReportCallback,
 * which is first registered through addCallback2. A bind-phone dialog can open here, and a
 * bind-phone banner is refreshed now and again on each main-info or user-info callback, since the
 * activity adds itself as a main-info listener in initViews and removes itself in onDestroy.
 * createReportView turns one report into a column of rows, and the two inner adapters drive the
 * report pager and its index strip.
 */
package com.galtavik.happy.module.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config.AppConfig;
import app.databinding.ImageTextBinding2;
import app.databinding.LinearRootBinding;
import app.databinding.ProfileTabsBinding;
import app.databinding.ReportBinding;
import app.billing.gems.MainInfoListener;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.bindphone.anchor.BindPhoneResultDialog;
import app.anchor.mine.CloseClickListener;
import app.anchor.mine.DailyReportFragment;
import app.anchor.mine.FloatingBindClickListener;
import app.anchor.mine.HideBannerClickListener;
import app.anchor.mine.WorkReportCallback;
import app.analytics.AnalyticsEvents;
import garrimex.GarriMexHelper;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import app.ui.follow.FollowListAdapter;
import app.util2.AppUtils;

import co.weldania.core.types.WorkReport;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.mvvm.utility.TextHelper;

import androidx.fragment.app.FragmentStatePagerAdapter;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MiWorkReportActivity extends MiVideoChatActivity<ProfileTabsBinding> implements MainInfoListener {
    public GalleryLayoutManager galleryLayoutManager;
    public static final int INITIAL_INDEX = 0;
    public WorkReportPagerAdapter pagerAdapter;
    /**
     * Read by WorkReportIndexAdapter.bindItem for its selection set, so it must be assigned before
     * any index card is bound.
     */
    public FollowListAdapter indexAdapter;
    public View headerView;
    public View footerView;

    /**
     * Returns a new list of the reports whose type is the given type, compared by reference, in
     * their original order; an empty input gives an empty list.
     */
    public static List filterReports(MiWorkReportActivity activity , List<WorkReport> list, WorkReport.ReportType type) {
        List<WorkReport> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WorkReport item = list.get(i);
            if (item.type == type) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onMainInfo(VCProto.MainInfoResponse response) {
        // A null response is ignored; the banner reads its data from SessionManager, not from this
        // response.
        if (response != null) {
            refreshPhoneBindingBanner();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_report;
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    @Override
    public void onUserInfo(VCProto.UserInfo userInfo) {
        // As with main info, a null user info changes nothing and a non-null one only triggers a
        // banner refresh from session state.
        if (userInfo != null) {
            refreshPhoneBindingBanner();
        }
    }

    @Override
    public void initViews() {
        AnalyticsEvents.logRawEvent("event_goddess_me_income_show");
        binding.emptyView.setEmptyText(getString(R.string.work_report_empty_tips));
        binding.emptyView.hideRetry();
        binding.actionIcon.setOnClickListener(new CloseClickListener(this));
        binding.subtitleText.setOnClickListener(v ->
                GarriMexHelper.openHelpWithSource(SessionManager.getCurrentJid(), "my_manager", "my_manager"));
        // The year comes from the device clock in the default time zone, so the tab shows the
        // calendar year at the moment the screen opens.
        binding.tabFourText.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

        showProgress();
        WorkReportCallback callback = new WorkReportCallback(this);
        addCallback2(callback);
        ApiHelper.requestWorkReport(bindUntilDestroy(), callback);

        BindPhoneResultDialog.ResultType type = BindPhoneResultDialog.ResultType.WARNING;
        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        long lastTime = AppConfig.getInstance().getLongConfig("last_phone_binding_warning_show");
        // Hours are truncated and the gap is taken as an absolute value, so a stored time in the
        // future also counts by its distance. A stored time 30 hours ago gives 30, which passes;
        // 23.9 hours ago gives 23, which does not.
        boolean diffTime = TimeUnit.MILLISECONDS.toHours(Math.abs(System.currentTimeMillis() - lastTime)) >= 24;
        boolean shouldShow = SessionManager.isCurrentUserAnchor() && diffTime && ChatHelper.hasBoundPhone(mainInfoResponse);
        // The dialog needs all of these: the current user is an anchor, at least 24 hours have
        // passed, hasBoundPhone is true for the main info, and user info exists with an empty
        // phone.
        if (shouldShow && userInfo != null && TextUtils.isEmpty(userInfo.phone)) {
            BindPhoneResultDialog.show(this, type, 0, false, null, "pop_ups");
        }
        // The banner is refreshed once now; adding the listener then refreshes it on later
        // main-info updates. The matching removal is in onDestroy.
        refreshPhoneBindingBanner();
        SessionManager.getInstance().addMainInfoListener(this);
    }

    /**
     * A null report yields an empty placeholder View instead of a column, so callers always get a
     * non-null view.
     */
    public final View createReportView(WorkReport workReport) {
        if (workReport == null) {
            return new View(this);
        }
        LinearRootBinding rootBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.view_week_report_content, null, false);

        List<WorkReport.reportItem> items = workReport.items;
        for (int i = 0; i < items.size(); i++) {
            WorkReport.reportItem item = items.get(i);
            LinearLayout contentLayout = rootBinding.linearLayout;
            // The report-wide maxMatch is the denominator of every progress row, not a per-item
            // value.
            int target = workReport.maxMatch;
            ImageTextBinding2 binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.item_daily_report, null, false);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (!TextUtils.isEmpty(item.name)) {
                binding.titleText.setText(item.name);
            }
            // A null or empty value is shown as an empty string, except in progress rows, where it
            // becomes "0".
            String value = TextUtils.isEmpty(item.value) ? "" : item.value;
            if (TextUtils.equals(item.type, "progress")) {
                binding.iconView.setVisibility(View.GONE);
                String number = TextUtils.isEmpty(value) ? "0" : value;
                // For value "3" and maxMatch 10 this builds "3 / 10"; an empty value gives "0 /
                // 10".
                number = number + " / " + target;
                SpannableString spannableString = new SpannableString(number);
                // The purple span runs from index 0 up to, but not including, the first slash, so
                // "3 " is coloured. The normal-style span covers "/ 10". If the value itself held
                // a slash, the split would fall at that earlier slash.
                int startPosition = number.indexOf("/");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.purple_ab31ff));
                spannableString.setSpan(foregroundColorSpan,
                        0, startPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, startPosition, number.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.subtitleText.setText(spannableString);
            } else if (TextUtils.equals(item.type, "income")) {
                binding.iconView.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(value);
            } else if (TextUtils.equals(item.type, "ratio")) {
                binding.iconView.setVisibility(View.GONE);
                binding.subtitleText.setText(value);
            } else {
                binding.iconView.setVisibility(View.GONE);
                binding.subtitleText.setText(value);
            }
            // Only rows after the first get a 16dp top margin, so the column starts flush with its
            // container.
            if (contentLayout.getChildCount() != 0) {
                layoutParams.topMargin = AppUtils.dipToPx(16.0F);
            }
            contentLayout.addView(binding.getRoot(), layoutParams);
        }
        return rootBinding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeMainInfoListener(this);
    }


    /**
     * Returns at once while binding is unset, because this method is also reached from listener
     * callbacks.
     */
    public final void refreshPhoneBindingBanner() {
        if (binding == null) {
            return;
        }
        VCProto.MainInfoResponse mainInfoResponse = SessionManager.getInstance().getMainInfo();
        VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // The banner is hidden when hasBoundPhone is false for the main info, when there is no
        // user info, or when the user already has a phone.
        if (!ChatHelper.hasBoundPhone(mainInfoResponse) || userInfo == null ||
                !TextUtils.isEmpty(userInfo.phone)) {
            binding.contentLayout.setVisibility(View.GONE);
            return;
        }
        String giftId = ChatHelper.getPhoneBindingGiftId();
        // An empty gift id skips the lookup; if no prop is found, the banner stays hidden.
        VCProto.VPBProp prop = !TextUtils.isEmpty(giftId) ? ChatHelper.findPropById(giftId) : null;
        if (prop != null) {
            ChatHelper.loadImage(binding.avatarImage, prop.iconUrl);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.backImage.setOnClickListener(new HideBannerClickListener(this));
            binding.primaryButton.setOnClickListener(new FloatingBindClickListener(this));

            // The show event is sent on every refresh that ends with the banner visible, including
            // refreshes from repeated main-info callbacks.
            Map<String, String> params = AnalyticsEvents.createCommonParams();
            params.put("user_jid", SessionManager.getCurrentJid());
            AnalyticsEvents.sendEvent("event_binding_phone_floating_window_show", params);
        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pages one fragment per report. The constructor copies the given list into its own, so later
     * changes to the caller's list do not reach the pager. Every element is cast to WorkReport, so
     * any other type throws ClassCastException.
     */
    public class WorkReportPagerAdapter extends FragmentStatePagerAdapter {
        public List<Object> items;

        public WorkReportPagerAdapter(FragmentManager fm, List<Object> items) {
            super(fm);
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            WorkReport item = (WorkReport) items.get(position);
            return TextHelper.formatWorkReportTitleTime(item);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            DailyReportFragment fragment = (DailyReportFragment) object;
        }

        @Override
        public Fragment getItem(int position) {
            WorkReport workReport = (WorkReport) items.get(position);

            Bundle bundle = new Bundle();
            // putSerializable takes a Serializable, so WorkReport must implement it for this line
            // to compile.
            bundle.putSerializable("workReport", workReport);
            Fragment fragment = new DailyReportFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Binds one index card per report. The selected flag comes from the position being in
     * indexAdapter's selection set, and a tap moves the pager to that page with animation and
     * smooth-scrolls the index list to it.
     */
    public class WorkReportIndexAdapter extends BaseBindingAdapter<WorkReport, ReportBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.work_report_index_item;
        }

        /** The card's binding takes the report as variable 43. */
        @Override
        public int getVariableId() {
            return 43;
        }

        @Override
        public void bindItem(BindingViewHolder<ReportBinding> holder, WorkReport item) {
            // The position is read once at bind time, and the click lambda captures that value.
            final int position = holder.getPosition();
            boolean selected = indexAdapter.selectionHelper.selected.contains(position);
            // The flag is set before super.bindItem, so it is already in place when the base
            // adapter binds the item.
            holder.binding.setFlag(selected);
            super.bindItem(holder, item);
            holder.itemView.setOnClickListener(v -> {
                binding.pager.setCurrentItem(position, true);
                binding.listView.smoothScrollToPosition(position);
            });
        }
    }
}
