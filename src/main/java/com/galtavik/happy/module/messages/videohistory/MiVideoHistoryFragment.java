/*
 * Shows a paged list of video-call history entries in a refreshable recycler and refreshes it when
 * a local broadcast arrives or a friend change is reported. The full list sits in historyItems,
 * getPageItems slices up to 20 entries starting at offset, and loadHistoryAsync hands that slice
 * to callback objects on the main thread after a 300 ms delay. onItemsLoaded appends each loaded
 * batch to loadedItems and the recycler, then moves offset forward. onLazyInit registers the
 * history observer, the broadcast receiver and the friend listener, and onDestroy disposes pending
 * streams and removes the receiver and the listener.
 */
package com.galtavik.happy.module.messages.videohistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBinding3;
import app.databinding.ViewBindingBase;
import app.friend.manager.FriendManager;
import video.history.listener.VideoHistoryItemListener;
import app.friends.ContactHistoryLoader;
import video.history.ui.ErrorNotifier;
import video.history.ui.ErrorReporter;
import video.history.ui.FragmentRefreshRunnable;
import video.history.ui.FragmentRefreshTask;
import video.history.ui.HistoryApiCallback;
import video.history.ui.HistoryDataCallback;
import video.history.ui.HistoryDataObserver;
import video.history.ui.HistoryListSuccessConsumer;
import video.history.ui.ItemClickListener;
import video.history.ui.JidFilterMapper;
import video.history.ui.ListSuccessConsumer;
import video.history.ui.PopupDismissListener;
import video.history.ui.VideoHistoryItem;
import app.billing.gems.SessionManager;
import app.ui.visibility.BaseBindingFragment;
import app.util2.AppUtils;

import co.weldania.core.dao.VideoHistoryInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.mine.MiUserDetailActivity;



import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class MiVideoHistoryFragment extends BaseBindingFragment<RecyclerListBinding3> implements VideoHistoryItemListener,
    FriendManager.FriendListener {
  public static final int DEFAULT_OFFSET = 0;
  public boolean isMatch = false;
  /**
   * Source list that getPageItems slices, while loadedItems holds what the recycler already shows
   * and its size becomes the next offset.
   */
  public List<VideoHistoryItem> historyItems = new ArrayList<>();
  public List<VideoHistoryItem> loadedItems = new ArrayList<>();
  public ViewBindingBase popupBinding;
  public PopupWindow popupWindow;
  public int offset = DEFAULT_OFFSET;
  /**
   * Collects every stream started by loadHistoryAsync so that onDestroy can cancel them all at
   * once.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  public volatile boolean isLoading = false;
  /**
   * Reacts only to the refresh-video-history action and only when it carries a non-empty jid
   * extra; any other action is ignored.
   */
  public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (TextUtils.isEmpty(action)) {
        return;
      }
      if (TextUtils.equals(action, "com.live.veegopro.chat" + ".ACTION_REFRESH_VIDEO_HISTORY")) {
        String jid = intent.getStringExtra("jid");
        if (!TextUtils.isEmpty(jid)) {
          if (binding != null) {
            // While the list is scrolling or flinging, the work is posted to the RecyclerView's
            // queue instead of refreshing in the middle of the scroll.
            if (binding.visitorRecycler.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
              binding.visitorRecycler.getRecyclerView()
                  .post(new FragmentRefreshRunnable(MiVideoHistoryFragment.this));
            } else {
              binding.visitorRecycler.onRefresh();
            }
          }
        }
      }
    }
  };

  /**
   * The callback is added to the fragment's apiCallbacks when that list exists, and the
   * subscription is added to disposables so that onDestroy can cancel a load still waiting on its
   * delay.
   */
  public static void loadHistoryAsync(final MiVideoHistoryFragment fragment) {
    // Anchor users get the page passed through JidFilterMapper, while other users receive the page
    // unchanged.
    if (SessionManager.isCurrentUserAnchor()) {
      HistoryApiCallback callback = new HistoryApiCallback(fragment);
      List<ApiCallback> apiCallbacks = fragment.apiCallbacks;
      if (apiCallbacks != null) {
        apiCallbacks.add(callback);
      }
      List<VideoHistoryItem> pageItems = fragment.getPageItems();
      // Shared with the mapper, so if the stream fails, onErrorReturn emits whatever had been
      // collected into this list up to that point.
      ArrayList filteredItems = new ArrayList<>();
      fragment.disposables.add(Observable.just(pageItems)
          .delay(300L, TimeUnit.MILLISECONDS)
          .flatMap(new JidFilterMapper(fragment, filteredItems))
          .onErrorReturn(Functions.justFunction(filteredItems))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new HistoryListSuccessConsumer(callback), new ErrorReporter(callback),
              Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    } else {
      HistoryDataCallback callback = new HistoryDataCallback(fragment);
      List<ApiCallback> apiCallbacks = fragment.apiCallbacks;
      if (apiCallbacks != null) {
        apiCallbacks.add(callback);
      }
      fragment.disposables.add(Observable.just(fragment.getPageItems())
          .delay(300L, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ListSuccessConsumer(callback), new ErrorNotifier(callback),
              Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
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
    // getArguments() must be non-null here, and a missing EXTRA_IS_MATCH key reads as false.
    isMatch = getArguments().getBoolean("EXTRA_IS_MATCH");
    ContactHistoryLoader.getInstance().observe(this, new HistoryDataObserver(this));
    IntentFilter filter = new IntentFilter("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
    FriendManager.getInstance().addListener(this);
  }

  /**
   * Returns quietly after the view is gone, and both refresh and load-more indicators are stopped
   * at the end.
   */
  public void onItemsLoaded(final List<VideoHistoryItem> videoItems) {
    if (binding == null) {
      return;
    }
    videoItems.size();
    // The first batch replaces the adapter data with a copy of loadedItems, and later batches are
    // appended.
    if (!loadedItems.isEmpty()) {
      loadedItems.addAll(videoItems);
      binding.visitorRecycler.addData(videoItems);
    } else {
      loadedItems.addAll(videoItems);
      List<VideoHistoryItem> responses = new ArrayList<>(loadedItems);
      binding.visitorRecycler.setData(responses);
    }
    offset = loadedItems.size();
    // Load-more stays on only while the last batch was non-empty and items remain. With 45 history
    // items and pages of 20, offsets go 20, 40, 45, and after the third batch 45 < 45 fails, so
    // load-more turns off.
    if (!videoItems.isEmpty() && loadedItems.size() < historyItems.size()) {
      binding.visitorRecycler.setLoadMoreEnabled(true);
    } else {
      binding.visitorRecycler.setLoadMoreEnabled(false);
    }
    binding.visitorRecycler.stopRefreshing();
    binding.visitorRecycler.stopLoadingMore();
  }

  /**
   * With 45 items and offset 40, the end is capped at 45 and entries 40 to 44 are returned. With
   * offset 45, end <= start, so an empty list is returned.
   */
  public final List<VideoHistoryItem> getPageItems() {
    int start = Math.max(0, this.offset);
    int end = historyItems.size() >= this.offset + 20 ? this.offset + 20 :
        historyItems.size();
    end = Math.max(0, Math.min(end, historyItems.size()));
    if (end <= start) {
      return new ArrayList<>();
    }
    // subList returns a view backed by historyItems, not a copy.
    return historyItems.subList(start, end);
  }

  @Override public void onItemClick(Object obj) {
    if (obj instanceof VideoHistoryInfo) {
      VideoHistoryInfo item = (VideoHistoryInfo) obj;
      MiUserDetailActivity.startWithJid(getContext(), item.getJId(),
          "video_history", getChatId());
    }
  }

  /**
   * Undoes the registrations made in onLazyInit and cancels pending loads.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    FriendManager.getInstance().removeListener(this);
  }

  @Override public void onItemLongClick(final Object obj, View view) {
    // The popup and its binding are inflated once and reused for every later long press.
    if (popupWindow == null) {
      popupBinding = (ViewBindingBase) DataBindingUtil.inflate(getLayoutInflater(),
          R.layout.popwindow_delete_conversation, null, false);
      popupWindow = new PopupWindow(
          popupBinding.getRoot(),
          AppUtils.dipToPx(getContext(), 110),
          AppUtils.dipToPx(getContext(), 48));
      // A transparent background together with focusable and outside-touchable lets a touch
      // outside the popup close it.
      popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.update();
    }
    // Both listeners are set again on each long press so that they refer to the row and the item
    // just pressed.
    popupWindow.setOnDismissListener(new PopupDismissListener(this, view));
    popupBinding.getRoot().setOnClickListener(new ItemClickListener(this, obj));
    // The pressed row stays disabled while the popup is showing, and the dismiss listener receives
    // that same row.
    view.setEnabled(false);
    int pos[] = new int[2];
    view.getLocationOnScreen(pos);
    // The x offset is half the row's measured width, and y is the bottom edge of the row on
    // screen, so the popup opens just below it.
    pos[0] = view.getMeasuredWidth() / 2;
    pos[1] = pos[1] + view.getMeasuredHeight();
    popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, pos[0], pos[1]);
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
      // Same deferral as in the broadcast receiver: while the list is scrolling, the work is
      // posted rather than refreshing at once.
      if (binding.visitorRecycler.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
        binding.visitorRecycler.getRecyclerView()
            .post(new FragmentRefreshTask(MiVideoHistoryFragment.this));
      } else {
        binding.visitorRecycler.onRefresh();
      }
    }
  }

  @Override
  public void onUnfriend(String jid) {

  }

  /**
   * Ends both spinners without changing the data, and does nothing once the binding is gone.
   */
  public void finishRefreshing() {
    if (binding == null) {
      return;
    }
    binding.visitorRecycler.stopRefreshing();
    binding.visitorRecycler.stopLoadingMore();
  }

}
