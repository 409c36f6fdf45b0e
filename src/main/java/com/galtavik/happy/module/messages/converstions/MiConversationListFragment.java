/*
 * Base for a conversation list screen. It binds a RecyclerView to the subclass's adapter and asks
 * for the user's thread. After that it keeps the rows in step with thread events, video history
 * changes, friend changes and two local broadcasts. Rows are mixed objects: ThreadItem rows are
 * found by profile JID or entityId and removed in place with item-level notifications, while the
 * first ContactThread row is dropped when video history changes. Deleting a conversation goes to
 * the server first, and the result is handed to a ConversationDeleteObserver built with this
 * fragment and the item. Listeners are attached in tryLazyInit and onResume, and onDestroy
 * detaches each of them.
 */
package com.galtavik.happy.module.messages.converstions;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.visibility.BaseBindingFragment;
import app.databinding.RefreshListBinding;
import app.databinding.ViewBindingBase;
import app.billing.gems.SessionManager;
import app.camera.filter.VideoHistoryManager;
import app.chat.conversation.list.ConversationDeleteObserver;
import app.chat.conversation.list.ConversationView;
import app.chat.conversation.ChatManager;
import app.chat.conversation.ThreadListener;
import app.chat.model2.ContactThread;
import app.chat.model2.ThreadItem;
import app.unread.badge.ThreadUnreadManager;
import video.history.listener.VideoHistoryItemListener;
import app.chat.PushNotifier;
import app.friend.manager.FriendManager;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.util2.AppUtils;
import app.chat.ApiClient2;

import co.weldania.core.dao.VideoHistoryInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.utility.UIHelper;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public abstract class MiConversationListFragment extends BaseBindingFragment<RefreshListBinding>
    implements VideoHistoryItemListener, ThreadListener, ConversationView, VideoHistoryManager.VideoHistoryListener,
    FriendManager.FriendListener {

  /**
   * Wires the list before loadThreads runs, so any data it produces has a bound adapter to land
   * in. The scroll listener forwards state changes to the public scrollListener field only when
   * one is set, so it can be assigned or cleared later.
   */
  @Override
  public void tryLazyInit() {
    ChatManager.getInstance().getEventHub().listeners.add(this);
    binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.listView.setAdapter(getAdapter());
    binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(scrollListener!=null){
          scrollListener.onScrollStateChanged(recyclerView,newState);
        }
      }
    });
    binding.emptyView.hideRetry();
    binding.emptyView.setEmptyText(getString(R.string.reward_sms_empty));
    loadThreads();
    addPaddingBottom4List(binding.listView);

    VideoHistoryManager.instance.addListener(this);
    registerDeleteReceiver();
  }


  /**
   * Created on the first showDeletePopup call and reused for later rows. The click and dismiss
   * listeners are rebound on every show.
   */
  public PopupWindow popupWindow;
  public ViewBindingBase popupBinding;
  /**
   * Several methods read this field while others call getAdapter(). For example, removeItemAt
   * checks bounds through getItems(), which uses getAdapter(), but removes from this field. Both
   * must therefore refer to the same adapter.
   */
  public BaseRecyclerAdapter adapter;
  public RecyclerView.OnScrollListener scrollListener;

  /**
   * Null input does nothing, which covers lookups such as findConversationByJid that find no row.
   * The server call runs on the io scheduler, and the observer gets the result on the main thread.
   */
  public void deleteConversation(ThreadItem threadItem) {
    if (threadItem != null) {
      ApiClient2
          .threadHandler()
          .deleteThread(threadItem.getThread())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ConversationDeleteObserver(this, threadItem));
    }
  }


  /**
   * Opens the chat only for ThreadItem rows that have a profile. The profile's JID and getChatId()
   * are passed on, with "message" as the source.
   */
  public void onItemClick2(Object item) {
    if (item instanceof ThreadItem){
      ThreadItem threadItem=(ThreadItem)item;
      UserProfile profile=threadItem.profile;
      if (profile!=null) {
        MiMessageChatActivity.start(getContext(), profile.getJId(), "message", getChatId());
      }
    }
  }

  /**
   * The list is touched only while the fragment is attached and its activity is not finishing.
   * Late async results are dropped instead of updating a dead view.
   */
  public final boolean isAlive() {
    return isAdded() && !getActivity().isFinishing();
  }

  @Override
  public void onThreadUpdated(ThreadItem threadItem) {
    if (isInvalidConversation(threadItem)) {
      return;
    }
    updateItem(threadItem);
  }

  /**
   * Rows with no item, no profile, or an entityId equal to the session's manager JID never reach
   * updateItem.
   */
  public final boolean isInvalidConversation(ThreadItem conversation) {
    if (conversation == null || conversation.profile == null || TextUtils.equals(conversation.entityId, SessionManager.getInstance().getManagerJid())) {
      return true;
    }
    return false;
  }

  /**
   * Linear scan that returns the first ThreadItem whose profile JID equals jid. Rows without a
   * profile are skipped. Returns null when the adapter is unset or nothing matches.
   */
  public ThreadItem findConversationByJid(String jid) {
    if (adapter==null) return null;
    List<Object> items = adapter.items;
    if (items != null && items.size() > 0) {
      for (Object item : items) {
        if (item instanceof ThreadItem) {
          ThreadItem convers = (ThreadItem) item;
          if (convers.profile != null) {
            if (TextUtils.equals(convers.profile.getJId(), jid)) {
              return convers;
            }
          }
        }
      }
    }
    return null;
  }
  public List<Object> getItems() {
    return getAdapter().items;
  }

  /**
   * Matches by entityId rather than by object identity, so a fresh copy of a thread finds the row
   * already in the list.
   */
  public ThreadItem findConversation(ThreadItem threadItem) {
    for (int i = 0; i < adapter.items.size(); i++) {
      Object object = adapter.items.get(i);
      if (object instanceof ThreadItem) {
        ThreadItem conversation = (ThreadItem) object;
        if (TextUtils.equals(threadItem.entityId, conversation.entityId)) {
          return conversation;
        }
      }
    }
    return null;
  }

  /**
   * This ChatManager comes from app.chat.message and differs from the one used for the event hub.
   * loadData runs on the main thread whether the thread load succeeds or fails. With an empty user
   * id nothing is requested and loadData is not called.
   */
  @SuppressLint("CheckResult")
  public void loadThreads() {
    String userId = ApiClient2.getCurrentUserId();
    if (!TextUtils.isEmpty(userId)) {
      app.chat.message.ChatManager.getInstance().getMessageSender().loadUserThread(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<co.weldania.core.dao.Thread>() {
            @Override
            public void accept(co.weldania.core.dao.Thread thread) throws Exception {
              loadData();
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              loadData();
            }
          });
    }
  }

  /**
   * Handles both actions registered in registerDeleteReceiver. The refresh action removes the
   * first ContactThread row, if there is one. The delete action finds the conversation by the
   * "jid" extra and deletes it on the server.
   */
  public BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (!TextUtils.isEmpty(intent.getAction())) {
        if (TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ACTION_DELETE_CONVERSATION") || TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY")) {
          switch (intent.getAction()) {
            case "com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY":
              if (getAdapter() == null || getAdapter().items.isEmpty()) {
                return;
              }
              int index = 0;

              Object found = null;
              for (Object item : getAdapter().items) {
                if (item instanceof ContactThread) {
                  found = item;
                  break;
                }
              }
              if (found != null) {
                index = getAdapter().items.indexOf(found);
              } else {
                return;
              }
              if (index < 0) {
                return;
              }
              getAdapter().items.remove(index);
      getAdapter().notifyItemRemoved(index);
              break;

            case "com.live.veegopro.chat.ACTION_DELETE_CONVERSATION":
              String jid = intent.getStringExtra("jid");
              if (TextUtils.isEmpty(jid)) return;
              deleteConversation(findConversationByJid(jid));

              break;
          }
        }
      }
    }
  };

  public void registerDeleteReceiver() {
    IntentFilter filter = new IntentFilter("com.live.veegopro.chat.ACTION_DELETE_CONVERSATION");
    filter.addAction("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(deleteReceiver, filter);
  }

  public void refreshList() {
    if (isAlive()) {
      adapter.notifyDataSetChanged();
      updateEmptyState();
    }
  }

  /**
   * The adapter's own list is cleared and refilled rather than swapped out, so the adapter keeps
   * holding the same list object.
   */
  public void replaceItems(List<Object> items){
    if (isAlive()) {
      adapter.items.clear();
      adapter.items.addAll(items);
      adapter.notifyDataSetChanged();
      updateEmptyState();
    }
  }

  /**
   * The bounds check also absorbs the -1 that indexOf returns in removeConversation when the item
   * is not listed. After the removal, the empty view and the unread count are refreshed.
   */
  public void removeItemAt(int index) {
    if (index < 0 || index >= getItems().size()) {
      return;
    }
    adapter.items.remove(index);
    adapter.notifyItemRemoved(index);
    updateEmptyState();
    ThreadUnreadManager.getInstance().refreshCount();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_conversation_list;
  }

  /**
   * Notifications keyed by the thread's entityId are cancelled even when the row is not found in
   * the list.
   */
  public void removeConversation(ThreadItem threadItem) {
    if (threadItem == null) {
      return;
    }
    PushNotifier.getInstance().cancelNotifications(threadItem.entityId);
    int index = adapter.items.indexOf(threadItem);
    removeItemAt(index);
  }

  @Override
  public void onThreadAdded(ThreadItem thread) {
    if (isInvalidConversation(thread)) {
      return;
    }
    updateItem(thread);
  }


  /**
   * The popup is 110 by 48 dp. The anchor stays disabled until the popup is dismissed, which
   * blocks repeat taps. Being focusable and outside-touchable, it closes when the user taps
   * elsewhere.
   */
  public void showDeletePopup(ThreadItem threadItem, View anchor) {
    if (popupWindow == null) {
      popupBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popwindow_delete_conversation, null, false);
      popupWindow = new PopupWindow(popupBinding.getRoot(), AppUtils.dipToPx(getContext(), 110), AppUtils.dipToPx(getContext(), 48));
      popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.update();
    }

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        anchor.setEnabled(true);
      }
    });
    popupBinding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        deleteConversation(threadItem);
      }
    });

    anchor.setEnabled(false);
    int[] pos = new int[2];
    anchor.getLocationOnScreen(pos);
    // x is replaced by half the anchor's width instead of its screen x, and y becomes the anchor's
    // screen top plus its height. For example, width 300, top 500 and height 120 place the popup
    // at (150, 620).
    pos[0] = anchor.getMeasuredWidth() / 2;
    pos[1] = pos[1] + anchor.getMeasuredHeight();
    popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, pos[0], pos[1]);
  }


  public static final int NO_FLAGS = 0;

  /**
   * Lets the list scroll its last rows clear of the home tabs' bottom bar.
   */
  public static void addPaddingBottom4List(RecyclerView list) {
    // Clip-to-padding is turned off so rows scroll through the added padding. 56 dp is added on
    // top of the existing bottom padding, so at density 3.0 that is 168 px more.
    list.setClipToPadding(false);
    list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
        list.getPaddingBottom() + (int) (56 * list.getResources().getDisplayMetrics().density));
  }

  public final void updateEmptyState() {
    if (getItems().isEmpty()) {
      binding.emptyView.showEmptyData();
    }else {
      binding.emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Finds the first ThreadItem whose profile JID equals message.userJid and removes that row.
   * getRewardIncome is called with the level unless level is 4 and status is 3. Unlike
   * removeItemAt, this path does not refresh the empty view.
   */
  public void onRewardSmsStatus(VCProto.RewardSMSStatus message) {
    String userJid = message.userJid;
    int index = -1;
    for (int i = 0; i < getItems().size(); i++) {
      Object object = getItems().get(i);
      if (object instanceof ThreadItem) {
        if (((ThreadItem) object).profile == null) {
          continue;
        }
        if (TextUtils.equals(userJid, ((ThreadItem) object).profile.getJId())) {
          index = i;
          break;
        }
      }
    }
    if (index >= 0 && index < getItems().size()) {
      ThreadItem conversation = (ThreadItem) getItems().get(index);
      boolean rewardLimitReached=false;
      if (message.level == 4 && message.status == 3) {
        rewardLimitReached = true;
      }
      if (!rewardLimitReached) {
        int rewardLevel=message.level;
        SessionManager.getRewardIncome(rewardLevel);
      }
      Objects.requireNonNull(conversation);
      getAdapter().items.remove(index);
      getAdapter().notifyItemRemoved(index);
    }
  }


  /**
   * index counts rows up to the first ContactThread. If none exists, it ends equal to the list
   * size and the bounds check returns without removing anything. For example, with rows
   * [ThreadItem, ContactThread], index is 1.
   */
  public void removeVideoHistoryItem() {
    if (adapter == null || adapter.items.isEmpty()) {
      return;
    }
    int index = 0;

    for (Object item : adapter.items) {
      if (item instanceof ContactThread) {
        break;
      }
      index++;
    }
    if (index < 0 || index >= adapter.items.size()) {
      return;
    }
    adapter.items.remove(index);
    adapter.notifyItemRemoved(index);
  }

  @Override
  public void onHistoryDeleted(Long... ids) {
    removeVideoHistoryItem();
  }

  /**
   * Undoes the registrations from tryLazyInit and onResume. LocalBroadcastManager keeps one
   * instance per application, so the application context reaches the receiver that was registered
   * through getContext().
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    ChatManager.getInstance().getEventHub().listeners.remove(this);
    VideoHistoryManager.instance.removeListener(this);
    FriendManager.getInstance().removeListener(this);
    LocalBroadcastManager.getInstance(MiApp.instance).unregisterReceiver(deleteReceiver);
  }

  @Override
  public void onFriendRequest(String jid, String message) {

  }

  @Override
  public void onFriendRejected(String jid, String message) {

  }

  /**
   * Rebinds every row rather than looking up the friend's row.
   */
  @Override
  public void onFriend(String jid, String message) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Deletes the conversation with that JID on the server. If no row matches, the null lookup makes
   * this a no-op.
   */
  @Override
  public void onUnfriend(String jid) {
    deleteConversation(findConversationByJid(jid));
  }

  /**
   * The friend listener is added on every resume and removed only in onDestroy.
   */
  @Override
  public void onResume() {
    super.onResume();
    FriendManager.getInstance().addListener(this);
  }

  @Override
  public void onHistorySaved(VideoHistoryInfo info) {
    removeVideoHistoryItem();
  }

  @Override
  public boolean interceptTrack(String source) {
    return false;
  }

}
