/*
 * Binds the header row above an anchor's conversation list. The first bind of a view holder wires
 * the inner conversations pager, its tab strip, the click listeners and a badge. Every bind then
 * sets the badge from config and reloads the call-history avatars. That reload maps a single item
 * through CurrentSourceFunction and SortAndFilterFunction on an io thread, and
 * PagerHistoryConsumer then applies the result on the main thread. visibleCount is reset to 0
 * before each reload, and the helpers receive this view. updateUnreadCount does nothing until a
 * binding exists.
 */
package com.galtavik.happy.module.messages.converstions.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.billing.gems.SessionManager;
import app.chat.model2.GroupThread;
import app.config.AppConfig;
import app.databinding.ConversationsBinding;
import app.history.adapter.BaseConversationItemAdapter;
import app.history.adapter.CurrentSourceFunction;
import app.history.adapter.IgnoreErrorConsumer;
import app.history.adapter.OpenHistoryDialogListener;
import app.history.adapter.PagerCallbackImpl;
import app.history.adapter.PagerHistoryConsumer;
import app.history.adapter.SortAndFilterFunction;
import app.history.adapter.VideoHistoryClickListener;
import app.main.core.module.util.ChatHelper;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

import java.util.Comparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;
import video.history.listener.VideoHistoryItemListener;

/**
 * The anchor's conversation header row: the latest callers' avatars (with a dot after a missed
 * call) above the paid-users and all-conversations tabs.
 */
public class ConversationPagerView extends BaseConversationItemAdapter<GroupThread, ConversationsBinding> {

    public final Fragment fragment;
    public ConversationsBinding binding;
    public Badge historyBadge;
    public int visibleCount;

    public ConversationPagerView(VideoHistoryItemListener listener, Fragment fragment) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_conversation_pager;
    }

    @Override
    public void bind(BindingViewHolder<ConversationsBinding> holder, GroupThread item) {
        // Setup runs only when the holder's binding differs from the one last wired, so rebinding
        // the same holder neither re-inits the pager nor stacks listeners.
        if (binding != holder.binding) {
            binding = holder.binding;
            binding.conversationsPager.init(fragment);
            binding.tabLayout.setupWithViewPager(binding.conversationsPager);
            // Hands the paid-conversations page a callback that leads back into this view.
            binding.conversationsPager.getPaidFragment().adapterHost = new PagerCallbackImpl(this);
            binding.toolbarLayout.getRoot().setOnClickListener(new VideoHistoryClickListener(this));
            binding.imageView.setOnClickListener(new OpenHistoryDialogListener(holder));
            historyBadge = new QBadgeView(binding.getRoot().getContext()).bindTarget(binding.toolbarLayout.frame);
        }
        // A true flag gives -1, which QBadgeView draws as a plain dot. A false flag gives 0, which
        // hides the badge.
        historyBadge.setBadgeNumber(AppConfig.getInstance().getBooleanConfig("has_show_video_history_badge") ? -1 : 0);
        visibleCount = 0;
        // The single seed item only starts the chain. Mapping runs on io, the consumer runs on the
        // main thread, and errors go to IgnoreErrorConsumer.
        Observable.just(0).map(CurrentSourceFunction.INSTANCE).map(new SortAndFilterFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PagerHistoryConsumer(this, binding), IgnoreErrorConsumer.INSTANCE);
    }

    public void loadAvatar(ImageView view, VideoHistoryInfo info) {
        // Looks up the locally stored user for the entry's jid. If none is found, the avatar
        // loader is given null.
        User user = DaoCore.fetchEntityWithEntityID(User.class, info.getJId());
        ChatHelper.loadAvatar(view, user == null ? null : SessionManager.getUserAvatar(user));
    }

    public void hideHistoryBadge() {
        // historyBadge is null until the first bind has run.
        if (historyBadge != null) {
            historyBadge.setBadgeNumber(0);
        }
    }

    /** Shows a tab's title with its count, e.g. "All(3)"; a count of 0 shows the bare title. */
    public void updateUnreadCount(int position, int count) {
        // Before the first bind, or for a position that has no tab, tab stays null and nothing
        // changes.
        TabLayout.Tab tab = binding == null ? null : binding.tabLayout.getTabAt(position);
        if (tab != null) {
            String title = binding.conversationsPager.getTitles().get(position);
            // A zero or negative count shows the bare title.
            tab.setText(count > 0 ? title + "(" + count + ")" : title);
        }
    }

    /**
     * The Integer is unboxed on this call, so callers must pass a non-null count.
     */
    public void updateCount(int position, Integer count) {
        updateUnreadCount(position, count);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /** Newest call first. */
    public class HistoryComparator implements Comparator<VideoHistoryInfo> {
        @Override
        public int compare(VideoHistoryInfo o1, VideoHistoryInfo o2) {
            // The arguments are reversed so that the larger start time sorts first. Long.compare
            // avoids the overflow a subtraction could cause.
            return Long.compare(o2.getVideoStartTime(), o1.getVideoStartTime());
        }
    }
}
