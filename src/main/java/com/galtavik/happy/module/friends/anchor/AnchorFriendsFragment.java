/*
 * Shows the full friends list as a paged, pull-to-refresh list. onLazyInit wires up the list,
 * footer, friend listener and local broadcast receiver, then fetches the first page through
 * loadFriends. Paging state lives in nextPageJid. When it is empty, the next response replaces the
 * list; otherwise the response is appended. Friend events and the refresh broadcast reload through
 * the list's own refresh path, while onUnfriend removes a single row in place. onDestroy disposes
 * the pending request and undoes both registrations made in onLazyInit.
 */
package com.galtavik.happy.module.friends.anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.ProgressBinding;
import app.databinding.RecyclerListBinding2;
import app.account.FriendViewHolder;
import app.account.FriendsListData;
import app.chat.model2.VeegoCardItem;
import app.analytics.AnalyticsEvents;
import app.friend.list.AnchorLoadListener;
import app.friend.list.AnchorRefreshListener;
import app.friend.manager.FriendManager;
import app.ui.visibility.BaseBindingFragment;
import app.ui.visibility.Refreshable;
import app.util2.AppUtils;
import app.dialog2.ActionCallback;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AnchorFriendsFragment extends BaseBindingFragment<RecyclerListBinding2> implements FriendManager.FriendListener, Refreshable, ActionCallback {

    /**
     * Handle of the latest page request. Each loadFriends call overwrites it, and onDestroy
     * disposes only the one held here.
     */
    public Disposable listDisposable;
    /**
     * Paging cursor sent with each request. It starts empty, and after each success it holds the
     * cursor the server returned, so the footer also reads an empty value as the last page having
     * loaded.
     */
    public String nextPageJid = "";
    /**
     * Makes onStart skip its reload on the first start, since onLazyInit already requests the
     * first page; only later starts call loadFriends.
     */
    public boolean firstStart = true;

    public boolean noMorePages = false;
    /**
     * Set by refreshReceiver instead of refreshing when the page is not visible to the user.
     */
    public boolean pendingRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void tryLazyInit() {
        super.tryLazyInit();
    }

    @Override
    public void onLazyInit() {
        // Pull-to-refresh goes to AnchorRefreshListener, load-more calls loadFriends with the
        // current cursor, and every VeegoCardItem row is drawn by a FriendViewHolder.
        binding.recyclerView.init(new AnchorRefreshListener(this),
                this::loadFriends,
                new ViewHolderFactory() {

                    @Override
                    public BaseViewHolder createViewHolder(ViewGroup parent) {
                        return new FriendViewHolder(parent, "friends");
                    }


                    @Override
                    public boolean matches(int viewType, Object item) {
                        return item instanceof VeegoCardItem;
                    }
                });
        // Makes the empty-state view ignore taps and focus; any exception from the lookups is
        // swallowed so the rest of setup still runs.
        try {
            binding.recyclerView.getEmptyView().findViewById(R.id.no_data).setClickable(false);
            binding.recyclerView.getEmptyView().setOnClickListener(null);
            binding.recyclerView.getEmptyView().setFocusable(false);
            binding.recyclerView.getEmptyView().setClickable(false);
        } catch (Exception e) {
        }
        binding.recyclerView.setEmptyText(R.string.friends_empty);

        // Paired with removeListener in onDestroy; the callbacks below are how friend changes
        // reach this list.
        FriendManager.getInstance().addListener(this);


        // 设置footerView
        ProgressBinding footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_friends_footer, null, false);
        // The footer spans the list width and is fixed at 56dp high.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(56));
        footerBinding.getRoot().setLayoutParams(params);
        binding.recyclerView.setFooter(new BaseViewHolder<Object>(footerBinding.getRoot()) {
            @Override
            public void bind(int position, Object item) {
                // The footer can be rebound when binding is already null; in that case nothing is
                // changed.
                if (binding == null) {
                    return;
                }
                // 显示bottom tips条件：不再loadMore,且列表有数据
                if (TextUtils.isEmpty(nextPageJid) && !noMorePages) {
                    int size = binding.recyclerView.getAdapter().data.size();
                    if (size > 0) {
                        // 总联系人
                        footerBinding.loadingTv.setText(MiApp.instance.getResources().getString(R.string.friends_bottom_tip, binding.recyclerView.getAdapter().data.size()));
                        footerBinding.loadingTv.setVisibility(View.VISIBLE);
                        footerBinding.pb.setVisibility(View.GONE);
                    } else {
                        footerBinding.loadingTv.setVisibility(View.GONE);
                        footerBinding.pb.setVisibility(View.GONE);
                    }
                } else {
                    footerBinding.loadingTv.setVisibility(View.GONE);
                    footerBinding.pb.setVisibility(View.VISIBLE);
                }
            }
        });

        // Listens for the local refresh action handled by refreshReceiver; unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);

        // nextPageJid is still empty here, so this response replaces the list as the first page.
        loadFriends();
        AnchorLoadListener loadListener = new AnchorLoadListener(this);
        // The inherited children list is only touched while holding childrenLock.
        synchronized (childrenLock) {
            children.add(loadListener);
        }
    }

    /**
     * Requests up to 20 friends starting at nextPageJid, tied to createDestroyObservable. Success
     * places the rows and advances the cursor. Failure only stops both spinners and leaves the
     * cursor alone, so the next call asks for the same page again.
     */
    public final void loadFriends() {
        listDisposable = ApiHelper.requestFriendsListWithAccountInfo(createDestroyObservable(), nextPageJid, 20, new ApiCallback() {
            @Override
            public void onFail(String reason) {
                if (binding == null) {
                    return;
                }
                binding.recyclerView.stopRefreshing();
                binding.recyclerView.stopLoadingMore();
            }

            @Override
            public void onSuccess(Object data) {
                FriendsListData friendsListData = (FriendsListData) data;
                // A missing body is dropped without stopping the spinners or moving the cursor.
                if (binding == null || friendsListData == null || friendsListData.allFriendsResponse == null) {
                    return;
                }
                // Load-more stays enabled only while the server returns a next cursor.
                boolean hasMore = !TextUtils.isEmpty(friendsListData.allFriendsResponse.nextPageJid);
                binding.recyclerView.setLoadMoreEnabled(hasMore);
                ArrayList<Object> newDataList = new ArrayList<>();
                for (VeegoProto.VeegoCard card : friendsListData.allFriendsResponse.friends) {
                    VeegoCardItem cardItem = new VeegoCardItem();
                    cardItem.card = card;
                    // read is copied from flagsByJid only when that map has this jid; otherwise
                    // the item keeps its default.
                    if (friendsListData.flagsByJid != null && friendsListData.flagsByJid.containsKey(card.jid)) {
                        cardItem.read = friendsListData.flagsByJid.get(card.jid);
                    }
                    if (friendsListData.countsByJid != null && friendsListData.countsByJid.containsKey(card.jid)) {
                        int unreadCount = friendsListData.countsByJid.get(card.jid);
                    }
                    newDataList.add(cardItem);
                }
                // 判断当前是否是最后一页
                boolean isFinish = TextUtils.isEmpty(friendsListData.allFriendsResponse.nextPageJid);
                if (isFinish) {
                    noMorePages = false;
                }
                // The cursor used for this request decides the mode, because it is not advanced
                // until below. Empty means a first page that replaces the list; otherwise the rows
                // are appended.
                if (TextUtils.isEmpty(nextPageJid)) {
                    binding.recyclerView.setData(newDataList);
                    // An empty first page shows the empty view and stops both spinners explicitly.
                    if (newDataList.isEmpty()) {
                        binding.recyclerView.getEmptyView().setVisibility(View.VISIBLE);
                        binding.recyclerView.stopRefreshing();
                        binding.recyclerView.stopLoadingMore();
                    }
                } else {
                    binding.recyclerView.addData(newDataList);
                }
                // Example: a request with an empty cursor returns cursor A. The list is replaced
                // and nextPageJid becomes A, so the next load-more appends the page after A.
                nextPageJid = friendsListData.allFriendsResponse.nextPageJid;
                for (VeegoProto.VeegoCard card : friendsListData.allFriendsResponse.friends) {
                    // Each loaded friend's jid is passed to UIHelper.addFriend once its page has
                    // been shown.
                    UIHelper.addFriend(card.jid);
                }
            }
        });
    }

    // 更新
    @Override
    public void refresh() {
        // Goes through the list's refresh path rather than calling loadFriends directly.
        if (binding != null) {
            binding.recyclerView.onRefresh();
        }
    }

    @Override
    public boolean interceptTrack(String action) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal and both unregistrations mirror what onLazyInit set up.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        FriendManager.getInstance().removeListener(this);
        // 注销广播监听
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onFriend(String myJid, String jid) {
        // A new friend reloads the list through the same path as a pull-to-refresh.
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.onRefresh();
        }
    }

    @Override
    public void onFriendRejected(String myJid, String jid) {

    }

    @Override
    public void onFriendRequest(String myJid, String jid) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Later starts call loadFriends with the current cursor. If pages remain, this appends the
        // next page rather than starting over.
        if (firstStart) {
            firstStart = false;
        } else {
            loadFriends();
        }
    }

    @Override
    public void onUnfriend(String jid) {
        // Removes the first row whose card jid matches, then notifies only that position so the
        // other rows keep their state.
        if (binding == null || binding.recyclerView.getAdapter() == null) {
            return;
        }
        List<Object> dataList = binding.recyclerView.getAdapter().data;
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        VeegoCardItem targetItem = null;
        for (Object item : dataList) {
            if (item instanceof VeegoCardItem) {
                VeegoCardItem temp = (VeegoCardItem) item;
                if (TextUtils.equals(temp.card.jid, jid)) {
                    targetItem = temp;
                    break;
                }
            }
        }
        if (targetItem != null) {
            int index = dataList.indexOf(targetItem);
            if (index >= 0) {
                dataList.remove(index);
                binding.recyclerView.getAdapter().notifyItemRemoved(index);
            }
        }
        // 如果列表被删空了
        if (binding.recyclerView.getAdapter().data.isEmpty()) {
            // 给出空白列表提示
            ArrayList<Object> newCards = new ArrayList<>();
            // Once the last row is removed, an empty list is set and the empty view is shown with
            // the friends-empty text.
            binding.recyclerView.setData(newCards);
            if (newCards.isEmpty()) {
                binding.recyclerView.getEmptyView().setVisibility(View.VISIBLE);
                binding.recyclerView.stopRefreshing();
                binding.recyclerView.stopLoadingMore();
            }
            binding.recyclerView.setEmptyText(R.string.friends_empty);
        }
    }

    @Override
    public void perform() {
        // Reports this page as shown under the "all" tag.
        AnalyticsEvents.logFriendPageShow("all");
    }

    /**
     * Acts only on the refresh action carrying a non-empty jid extra. A visible page refreshes at
     * once; a hidden page only sets pendingRefresh.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY")) {
                String jid = intent.getStringExtra("jid");
                if (TextUtils.isEmpty(jid)) {
                    return;
                }
                if (getUserVisibleHint()) {
                    refresh();//刷新
                } else {
                    pendingRefresh = true;
                }
            }
        }
    };
}
