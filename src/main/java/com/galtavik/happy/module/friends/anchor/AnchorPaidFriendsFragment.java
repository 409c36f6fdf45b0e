/*
 * Shows paid online friends as one non-paged list. onLazyInit sets up the list, friend listener
 * and refresh receiver, then loadPaidFriends fetches the whole list. The response is turned into
 * rows on an io thread, leaving out blocked jids, and the rows are set on the main thread.
 * Pull-to-refresh, friend events, the refresh broadcast and each onStart all reload the full list,
 * while onUnfriend removes one row in place.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ProgressBinding;
import app.databinding.RecyclerListBinding2;
import app.account.FriendViewHolder;
import app.chat.model2.VeegoCardItem;
import app.analytics.AnalyticsEvents;
import app.friend.manager.FriendManager;
import app.ui.visibility.BaseBindingFragment;
import app.ui.visibility.Refreshable;
import app.util2.AppUtils;
import app.dialog2.ActionCallback;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnchorPaidFriendsFragment extends BaseBindingFragment<RecyclerListBinding2> implements FriendManager.FriendListener, Refreshable, ActionCallback {

    /**
     * Handle of the latest request. Each loadPaidFriends call overwrites it, and onDestroy
     * disposes only the one held here.
     */
    public Disposable requestDisposable;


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
        // Pull-to-refresh calls loadPaidFriends directly, and no load-more callback is passed.
        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPaidFriends();
            }
        }, new ViewHolderFactory() {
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
        // swallowed so setup continues.
        try {
            binding.recyclerView.getEmptyView().findViewById(R.id.no_data).setClickable(false);
            binding.recyclerView.getEmptyView().setOnClickListener(null);
            binding.recyclerView.getEmptyView().setFocusable(false);
            binding.recyclerView.getEmptyView().setClickable(false);
        } catch (Exception e) {
        }
        binding.recyclerView.setEmptyText(R.string.online_paid_friends_empty);

        // Paired with removeListener in onDestroy.
        FriendManager.getInstance().addListener(this);

        // 设置footerView
        ProgressBinding footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_friends_footer, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(56));
        footerBinding.getRoot().setLayoutParams(params);
        IntentFilter filter = new IntentFilter("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
        // Listens for the local refresh action handled by refreshReceiver; unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);

        loadPaidFriends();

        // Load-more stays off because each request returns the whole list.
        binding.recyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Each call replaces the whole list. A failure only stops the spinners and keeps the rows
     * already shown.
     */
    public final void loadPaidFriends() {
        requestDisposable = ApiProvider.requestPaidOnlineFriendsList()
                .map(new Function<VeegoProto.GetPaidFriendsListResponse, List<Object>>() {
                    @Override
                    public List<Object> apply(VeegoProto.GetPaidFriendsListResponse response) throws Exception {
                        // 封装数据
                        ArrayList<Object> newCards = new ArrayList<Object>();
                        // The mapping runs on Schedulers.io, so the per-card blocked lookup stays
                        // off the main thread.
                        for (VeegoProto.VeegoCard card : response.friends) {
                            VeegoCardItem cardItem = new VeegoCardItem();
                            cardItem.card = card;
                            // Every paid row is marked read.
                            cardItem.read = true;
                            boolean isBlocked = ApiHelper.isBlocked(card.jid);
                            // Blocked jids are left out, so the list can be shorter than
                            // response.friends. Example: five cards with one blocked give four
                            // rows.
                            if (!isBlocked) {
                                newCards.add(cardItem);
                            }
                        }
                        return newCards;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> newCards) throws Exception {
                        // If binding is cleared before the result arrives on the main thread, the
                        // rows are dropped.
                        if (binding != null) {
                            binding.recyclerView.setData(newCards);
                            // An empty result shows the empty view and stops both spinners.
                            if (newCards.isEmpty()) {
                                binding.recyclerView.getEmptyView().setVisibility(View.VISIBLE);
                                binding.recyclerView.stopRefreshing();
                                binding.recyclerView.stopLoadingMore();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (binding != null) {
                            binding.recyclerView.stopRefreshing();
                            binding.recyclerView.stopLoadingMore();
                        }
                    }
                });
    }

    // 更新
    @Override
    public void refresh() {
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
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        FriendManager.getInstance().removeListener(this);
        // 注销广播监听
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onFriend(String myJid, String jid) {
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
        // There is no first-start flag here, so every start reloads the full list.
        loadPaidFriends();
    }

    @Override
    public void onUnfriend(String jid) {
        // Removes the first row whose card jid matches and notifies only that position.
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
        // Reports this page as shown under the "online_paid" tag.
        AnalyticsEvents.logFriendPageShow("online_paid");
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the refresh action carrying a non-empty jid extra. It refreshes whether
            // or not the page is visible.
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY")) {
                String jid = intent.getStringExtra("jid");
                if (TextUtils.isEmpty(jid)) {
                    return;
                }
                refresh();
            }
        }
    };
}
