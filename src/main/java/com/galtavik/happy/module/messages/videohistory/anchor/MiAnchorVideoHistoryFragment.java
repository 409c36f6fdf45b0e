/*
 * Shows one filtered tab of an anchor's call history. onLazyInit reads the filter type, starts
 * observing ContactHistoryLoader through FilterDataObserver, and registers for refresh broadcasts
 * and friend events. onDestroy cancels pending loads and undoes both registrations. loadPage
 * copies up to 20 entries of videoHistoryList starting at pageOffset, waits briefly, and passes
 * them through AccountRequestFunction on an io thread before FragmentApiCallback's consumers
 * receive them on the main thread. A tap opens the caller's profile, and a long press shows a
 * reused popup under the item.
 */
package com.galtavik.happy.module.messages.videohistory.anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBinding3;
import app.databinding.ViewBindingBase;
import app.friend.manager.FriendManager;
import app.friends.ContactHistoryLoader;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;
import app.videohistory.anchor.AccountRequestFunction;
import app.videohistory.anchor.DelayedRefreshRunnable;
import app.videohistory.anchor.DismissEnablerListener;
import app.videohistory.anchor.ErrorConsumer;
import app.videohistory.anchor.FilterDataObserver;
import app.videohistory.anchor.FragmentApiCallback;
import app.videohistory.anchor.ItemRemoveClickListener;
import app.videohistory.anchor.RefreshFragmentRunnable;
import app.videohistory.anchor.SuccessConsumer;
import video.history.listener.VideoHistoryItemListener;
import video.history.ui.VideoHistoryItem;

import co.weldania.core.dao.VideoHistoryInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.mine.MiUserDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the anchor's call history (filter_type 0 goddess wall, 1 friend, else all): pages of
 * 20 entries, each page enriched with the callers' account info before it is shown.
 */
public class MiAnchorVideoHistoryFragment extends BaseBindingFragment<RecyclerListBinding3> implements VideoHistoryItemListener,
        FriendManager.FriendListener {
    public static final int INITIAL_INDEX = 0;
    public int filterType;
    /**
     * volatile, so a write made on one thread is visible to reads on another.
     */
    public volatile boolean loading = false;
    public int pageOffset = INITIAL_INDEX;
    public List<VideoHistoryItem> videoHistoryList = new ArrayList<>();
    public List<VideoHistoryItem> pendingList = new ArrayList<>();
    public ViewBindingBase popupBinding;
    public PopupWindow popupWindow;
    /**
     * Every loadPage subscription is added here so that onDestroy can cancel them all in one call.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /** A refresh broadcast naming a jid reloads the list, after the scroll when it is moving. */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a jid extra are ignored, and so are those that arrive while no
            // view binding exists.
            if (binding != null && !TextUtils.isEmpty(intent.getStringExtra("jid"))) {
                // While the list is scrolling, the refresh is posted to the recycler view's
                // message queue instead of running at once.
                if (binding.visitorRecycler.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    binding.visitorRecycler.getRecyclerView().post(new RefreshFragmentRunnable(MiAnchorVideoHistoryFragment.this));
                } else {
                    binding.visitorRecycler.onRefresh();
                }
            }
        }
    };

    /**
     * Loads the page at pageOffset after 300 ms; a failed account lookup still delivers the page.
     */
    public static void loadPage(MiAnchorVideoHistoryFragment fragment) {
        // The callback is also kept in apiCallbacks when that list exists.
        FragmentApiCallback callback = new FragmentApiCallback(fragment);
        if (fragment.apiCallbacks != null) {
            fragment.apiCallbacks.add(callback);
        }
        // The same list is given to AccountRequestFunction and returned by onErrorReturn. If the
        // chain fails, whatever was put into it still reaches SuccessConsumer instead of the error
        // path.
        ArrayList cachedList = new ArrayList<>();
        // Observable.just evaluates getPageItems now, on the calling thread, so the page is fixed
        // before the 300 ms delay begins.
        fragment.disposables.add(Observable.just(fragment.getPageItems())
                .delay(300L, TimeUnit.MILLISECONDS)
                .flatMap(new AccountRequestFunction(fragment, cachedList))
                .onErrorReturn(Functions.justFunction(cachedList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessConsumer(callback), new ErrorConsumer(callback),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_history;
    }

    @Override
    public boolean interceptTrack(String page) {
        return false;
    }

    @Override
    public void onLazyInit() {
        // Arguments must be present. A missing filter_type key reads as 0.
        filterType = getArguments().getInt("filter_type");
        ContactHistoryLoader.getInstance().observe(this, new FilterDataObserver(this));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY"));
        FriendManager.getInstance().addListener(this);
    }

    public final List<VideoHistoryItem> getPageItems() {
        // With 45 entries, offset 40 gives end 45 and five items. Offset 45 gives end 45, which is
        // not past the offset, so the result is an empty list.
        int end = Math.min(pageOffset + 20, videoHistoryList.size());
        if (end <= pageOffset) {
            return new ArrayList<>();
        }
        // subList is only a view, so it is copied to keep later changes to videoHistoryList out of
        // the page in flight.
        return new ArrayList<>(videoHistoryList.subList(pageOffset, end));
    }

    @Override
    public void onItemClick(Object obj) {
        if (obj instanceof VideoHistoryInfo) {
            // The fragment's chat id is passed as the analytics root.
            MiUserDetailActivity.startWithJid(getContext(), ((VideoHistoryInfo) obj).getJId(),
                    "video_history", getChatId());
        }
    }

    @Override
    public void onItemLongClick(Object obj, View view) {
        // The popup is built on the first long press and reused after that.
        if (popupWindow == null) {
            popupBinding = (ViewBindingBase) DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.popwindow_delete_conversation, null, false);
            popupWindow = new PopupWindow(popupBinding.getRoot(),
                    AppUtils.dipToPx(getContext(), 110), AppUtils.dipToPx(getContext(), 48));
            // A transparent background drawable is set together with outside-touchable, so a touch
            // outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }
        // Both listeners are replaced on every long press so that they refer to this press's view
        // and item, not an earlier one.
        popupWindow.setOnDismissListener(new DismissEnablerListener(this, view));
        popupBinding.getRoot().setOnClickListener(new ItemRemoveClickListener(this, obj));
        // The pressed view is disabled here, and the same view was handed to
        // DismissEnablerListener just above.
        view.setEnabled(false);
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // x is half the view's width from the screen's start edge, and y is the view's bottom on
        // screen. For example, top 300 and height 80 give y 380.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, view.getMeasuredWidth() / 2,
                pos[1] + view.getMeasuredHeight());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first means no pending page can reach the fragment after this point. A
        // disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        FriendManager.getInstance().removeListener(this);
    }

    @Override
    public void onFriendRequest(String jid, String message) {
    }

    @Override
    public void onFriendRejected(String jid, String message) {
    }

    @Override
    public void onFriend(String jid, String targetJid) {
        if (binding != null) {
            if (binding.visitorRecycler.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // Same rule as the broadcast: while scrolling, the refresh is posted instead of
                // run at once.
                binding.visitorRecycler.getRecyclerView().post(new DelayedRefreshRunnable(this));
            } else {
                binding.visitorRecycler.onRefresh();
            }
        }
    }

    @Override
    public void onUnfriend(String jid) {
    }
}
