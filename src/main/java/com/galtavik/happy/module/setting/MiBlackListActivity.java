/*
 * Shows the current user's blocked list in a toolbar-and-list screen. The list's load action
 * requests the block list from the server, rows are built by BlockedUserAdapterFactory, and an
 * empty-list tip is set. On opening, the screen logs a raw show event and then a page-show event
 * whose name depends on whether the current user is an anchor.
 */
package com.galtavik.happy.module.setting;

import android.widget.PopupWindow;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.ListToolbarBinding;
import app.databinding.PlaceholderBinding;
import app.setting.blacklist.BlockedListCallback;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiHelper;

import java.util.Map;

public class MiBlackListActivity extends MiVideoChatActivity<ListToolbarBinding> {

    public PlaceholderBinding adapter;

    public PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        binding.toolbar.setTbTitle(R.string.blocked_list);

        ListToolbarBinding lb = binding;
        // The lambda is the list's load action. Each call creates a new callback, registers it
        // with the activity, and ties the request to the activity's lifecycle through
        // bindUntilDestroy.
        lb.recyclerView.init(() -> {
            BlockedListCallback callback = new BlockedListCallback(this);
            addCallback2(callback);
            ApiHelper.requestBlockList(bindUntilDestroy(), callback);
        }, new BlockedUserAdapterFactory(this));
        lb.recyclerView.setEmptyText(R.string.data_empty_tips);

        AnalyticsEvents.logRawEvent("event_block_list_show");
        Map<String, String> map = AnalyticsEvents.createCommonParams();
        if (SessionManager.isCurrentUserAnchor()) {
            AnalyticsEvents.sendEvent("event_goddess_blacklist_page_show", map);
        } else {
            AnalyticsEvents.sendEvent("event_blacklist_page_show", map);
        }
    }

}
