/*
 * Shows a paged friends list with a placeholder row at the top and a footer that shows either
 * progress or a count. Pages are fetched with a cursor held in pageJid. An empty cursor asks for
 * the first page, which replaces the list, while a non-empty one asks for a page that is appended,
 * and each response stores the next cursor. Pull-to-refresh clears the cursor, and changes to the
 * list also arrive through friend-manager callbacks and a local broadcast, both set up in
 * onLazyInit and removed in onDestroy. Requests are tied to the fragment's destroy observable and
 * collected in disposables.
 */
package com.galtavik.happy.module.friends;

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

import app.ui.visibility.BaseBindingFragment;
import app.ui.visibility.Refreshable;
import app.config.AppConfig;
import app.databinding.ProgressBinding;
import app.databinding.RecyclerListBinding2;
import app.account.FriendRequestViewHolder;
import app.account.FriendViewHolder;
import app.account.FriendsListData;
import app.chat.model2.ChatPlaceholder;
import app.chat.model2.VeegoCardItem;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.friend.manager.FriendManager;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseBindingFragment<RecyclerListBinding2>
        implements AppConfig.KeyChangeCallback, FriendManager.FriendListener, Refreshable {

    public static final int INITIAL_STATE = 0;

    /**
     * Paging cursor sent with each request. Empty asks for the first page, and bindFriends
     * overwrites it with the server's next-page value, so an empty value after a load also means
     * there are no further pages.
     */
    public String pageJid = "";

    /**
     * Makes onStart skip reloading on the first start only; every later start calls loadFriends.
     */
    public boolean firstStart = true;

    /**
     * Set by the refresh callback and cleared only when a response has no next page. While it is
     * true, the footer shows the progress bar instead of the count text.
     */
    public boolean refreshing = false;

    /**
     * Holds the request subscriptions so that onDestroy can dispose them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void tryLazyInit() {
        super.tryLazyInit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void onLazyInit() {
        // The first callback is pull-to-refresh: clearing pageJid makes loadFriends fetch the
        // first page, which bindFriends then uses to replace the list rather than append to it.
        // The second callback is load-more and keeps the current cursor. Placeholder rows render
        // as FriendRequestViewHolder and card items render as FriendViewHolder.
        binding.recyclerView.init(
                () -> {
                    pageJid = "";
                    refreshing = true;
                    loadFriends();
                },
                () -> loadFriends(),
                new ViewHolderFactory() {
                    @Override
                    public boolean matches(int i, Object o) {
                        return o instanceof ChatPlaceholder;
                    }

                    @Override
                    public BaseViewHolder create(ViewGroup viewGroup) {
                        return new FriendRequestViewHolder(viewGroup);
                    }
                },
                new ViewHolderFactory() {
                    @Override
                    public boolean matches(int i, Object o) {
                        return o instanceof VeegoCardItem;
                    }

                    @Override
                    public BaseViewHolder create(ViewGroup viewGroup) {
                        return new FriendViewHolder(viewGroup, "friends");
                    }
                });
        // The empty view's layout params are read, given a 118dp top margin and set back so the
        // change takes effect.
        ViewGroup.MarginLayoutParams emptyParams = (ViewGroup.MarginLayoutParams) binding.recyclerView.getEmptyView().getLayoutParams();
        emptyParams.topMargin = AppUtils.dipToPx(118);
        binding.recyclerView.getEmptyView().setLayoutParams(emptyParams);
        binding.recyclerView.setEmptyText(R.string.friends_empty);
        // For users that SessionManager reports as anchors, an extra empty-state container showing
        // the paid tip text is made visible.
        if (SessionManager.isCurrentUserAnchor()) {
            binding.emptyText.setText(ChatHelper.getPaidTipText());
            binding.emptyContainer.setVisibility(View.VISIBLE);
        }
        // Both listeners are removed in onDestroy, so registration and removal must stay paired.
        AppConfig.getInstance().registerKeyListener(this);
        FriendManager.getInstance().addListener(this);

        // The footer layout is inflated without a parent, so explicit match-parent by 56dp params
        // are set on its root.
        final ProgressBinding loadingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_friends_footer, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(56));
        loadingBinding.getRoot().setLayoutParams(layoutParams);


        final BaseViewHolder footerHolder = new BaseViewHolder<Object>(loadingBinding.getRoot()) {

            @Override
            public void bind(int i, Object o) {
                if (binding == null) {
                    return;
                }
                // While more pages remain or a refresh is in progress, the footer shows only the
                // spinner. Otherwise it shows the count text, or nothing at all when the data
                // holds at most one item.
                if (!TextUtils.isEmpty(pageJid) || refreshing) {
                    loadingBinding.loadingTv.setVisibility(View.GONE);
                    loadingBinding.pb.setVisibility(View.VISIBLE);
                } else {
                    // the first item is the header, so it is not counted as a friend
                    if (binding.recyclerView.getAdapter().data.size() <= 1) {
                        loadingBinding.loadingTv.setVisibility(View.GONE);
                        loadingBinding.pb.setVisibility(View.GONE);
                    } else {
                        // With the placeholder plus 5 cards the data size is 6, so the tip is
                        // formatted with 5.
                        loadingBinding.loadingTv.setText(MiApp.instance.getResources().getString(R.string.friends_bottom_tip, binding.recyclerView.getAdapter().data.size() - 1));
                        loadingBinding.loadingTv.setVisibility(View.VISIBLE);
                        loadingBinding.pb.setVisibility(View.GONE);
                    }
                }
            }
        };

        binding.recyclerView.setFooter(footerHolder);

        // A local broadcast with this action and a non-empty jid extra triggers refresh through
        // historyReceiver. The receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(historyReceiver, filter);
    }

    /**
     * Fetches one page of 20 starting at pageJid. Anchors use the request that also returns
     * account info. Both paths pass the result to bindFriends on success. On failure they only
     * stop the refresh and load-more indicators, leaving pageJid and refreshing as they were. Each
     * callback returns early when binding is null.
     */
    public final void loadFriends() {
        if (SessionManager.isCurrentUserAnchor()) {
            disposables.add(ApiHelper.requestFriendsListWithAccountInfo(createDestroyObservable(), pageJid, 20, new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    if (binding == null) {
                        return;
                    }
                    FriendsListData friendsListData = (FriendsListData) data;
                    bindFriends(friendsListData);
                }

                @Override
                public void onFail(String err) {
                    if (binding == null) {
                        return;
                    }
                    // Both indicators are stopped because either a refresh or a load-more may have
                    // started this request.
                    binding.recyclerView.stopRefreshing();
                    binding.recyclerView.stopLoadingMore();
                }

            }));
        } else {
            disposables.add(ApiHelper.requestFriendsList(createDestroyObservable(), pageJid, 20, new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    if (binding == null) {
                        return;
                    }
                    FriendsListData friendsListData = (FriendsListData) data;
                    bindFriends(friendsListData);
                }

                @Override
                public void onFail(String err) {
                    if (binding == null) {
                        return;
                    }
                    binding.recyclerView.stopRefreshing();
                    binding.recyclerView.stopLoadingMore();
                }

            }));
        }
    }


    @Override
    public void refresh() {
        // Asks the list view to refresh, and is skipped when binding is null.
        if (binding != null) {
            binding.recyclerView.onRefresh();
        }
    }

    /**
     * Calls refresh only for the matching action and a non-empty "jid" extra; the jid value is not
     * used beyond that check.
     */
    public BroadcastReceiver historyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //refresh data........

            if (!TextUtils.isEmpty(intent.getAction()) && TextUtils.equals(intent.getAction(), "com.live.veegopro.chat.ACTION_REFRESH_VIDEO_HISTORY")) {
                String jid = intent.getStringExtra("jid");
                if (TextUtils.isEmpty(jid)) return;
                refresh();
            }

        }
    };

    /**
     * Turns one page response into list rows. Each card becomes a VeegoCardItem, and its read flag
     * is copied from flagsByJid when that map has the card's jid. Load-more is enabled only when
     * nextPageJid is non-empty. A null response, or a null allFriendsResponse, changes nothing.
     */
    public void bindFriends(FriendsListData friendsListData) {
        if (friendsListData != null && friendsListData.allFriendsResponse != null) {
            boolean hasNext = !TextUtils.isEmpty(friendsListData.allFriendsResponse.nextPageJid);
            binding.recyclerView.setLoadMoreEnabled(hasNext);
            ArrayList<Object> friendsList = new ArrayList<>();
            for (VeegoProto.VeegoCard veegoCard : friendsListData.allFriendsResponse.friends) {
                VeegoCardItem im = new VeegoCardItem();
                im.card = veegoCard;
                if (friendsListData.flagsByJid != null && friendsListData.flagsByJid.containsKey(veegoCard.jid)) {
                    im.read = friendsListData.flagsByJid.get(veegoCard.jid);
                }
                if (friendsListData.countsByJid != null && friendsListData.countsByJid.containsKey(veegoCard.jid)) {
                    int i = friendsListData.countsByJid.get(veegoCard.jid);
                }
                friendsList.add(im);
            }
            // refreshing stays true across pages until the last page arrives, which keeps the
            // footer spinner visible.
            if (TextUtils.isEmpty(friendsListData.allFriendsResponse.nextPageJid)) {
                refreshing = false;
            }
            // An empty cursor means this response answers a first-page request, so a
            // ChatPlaceholder goes at index 0 and the list is replaced; any other cursor appends
            // the page.
            if (TextUtils.isEmpty(pageJid)) {
                friendsList.add(0, new ChatPlaceholder());
                binding.recyclerView.setData(friendsList);
                // A size of 1 means only the placeholder is present, so the first page had no
                // friends: the empty view is shown and load-more is stopped.
                if (friendsList.size() == 1) {
                    binding.recyclerView.getEmptyView().setVisibility(View.VISIBLE);
                    binding.recyclerView.stopLoadingMore();
                }
            } else {
                binding.recyclerView.addData(friendsList);

            }
            // This must come after the replace-or-append check above, because that check relies on
            // the cursor of the request that was just answered.
            pageJid = friendsListData.allFriendsResponse.nextPageJid;
            // Every jid on the page is also passed to UIHelper.addFriend.
            for (VeegoProto.VeegoCard veegoCard : friendsListData.allFriendsResponse.friends) {
                UIHelper.addFriend(veegoCard.jid);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the current pageJid. After the last page the cursor is empty, so this reloads and
        // replaces the first page; partway through paging it fetches and appends the next page
        // instead.
        if (firstStart) {
            firstStart = false;
        } else {
            loadFriends();
        }
    }

    @Override
    public void onKeyChanged(AppConfig.PrefKey<?> key) {
        TextUtils.equals(key.key, "unconfirmed_friend_requests");
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests and undoes each registration made in onLazyInit.
        super.onDestroy();
        disposables.dispose();
        AppConfig.getInstance().unregisterKeyListener(this);
        FriendManager.getInstance().removeListener(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(historyReceiver);
    }

    @Override
    public void onFriendRequest(String jid, String me) {
        // A new friend request removes the leading placeholder row, if there is one.
        removeEmptyPlaceholder();

    }

    @Override
    public void onFriendRejected(String jid, String me) {
        // A rejected request likewise removes the leading placeholder row, if there is one.
        removeEmptyPlaceholder();

    }

    @Override
    public void onFriend(String friend, String me) {
        // A new friend triggers the list view's refresh when binding and the list exist.
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.onRefresh();
        }
    }

    /**
     * Removes the first card whose jid equals friend and notifies the adapter of that position. If
     * the data is then empty, the list is reset to a single placeholder, the empty view is shown
     * and both indicators are stopped. It returns without changes when binding or the adapter is
     * null, or the data is null or empty.
     */
    @Override
    public void onUnfriend(String friend) {
        if (binding == null || binding.recyclerView.getAdapter() == null) {
            return;
        }
        List sessionList = binding.recyclerView.getAdapter().data;
        if (sessionList == null || sessionList.isEmpty()) {
            return;
        }
        VeegoCardItem sessionViewItem = null;
        for (Object o : sessionList) {
            if (o instanceof VeegoCardItem) {
                VeegoCardItem item = (VeegoCardItem) o;
                if (TextUtils.equals(item.card.jid, friend)) {
                    sessionViewItem = item;
                    break;
                }
            }
        }
        if (sessionViewItem != null) {
            int pos = sessionList.indexOf(sessionViewItem);
            if (pos >= 0) {
                sessionList.remove(pos);
                binding.recyclerView.getAdapter().notifyItemRemoved(pos);
            }
        }
        if (binding.recyclerView.getAdapter().data.isEmpty()) {
            ArrayList<Object> friendsList = new ArrayList<>();
            friendsList.add(new ChatPlaceholder());
            binding.recyclerView.setData(friendsList);
            if (friendsList.size() == 1) {
                binding.recyclerView.getEmptyView().setVisibility(View.VISIBLE);
                binding.recyclerView.stopRefreshing();
                binding.recyclerView.stopLoadingMore();
            }
            binding.recyclerView.setEmptyText(R.string.friends_empty);
        }
    }

    @Override
    public boolean interceptTrack(String via) {
        return false;
    }

    /**
     * Removes the item at index 0 only when it is a ChatPlaceholder. If binding, the adapter or
     * the data is missing or empty, or the first item is something else, nothing changes.
     */
    public final void removeEmptyPlaceholder() {
        if (binding != null && binding.recyclerView.getAdapter() != null
                && binding.recyclerView.getAdapter().data != null
                && !binding.recyclerView.getAdapter().data.isEmpty()) {
            Object o = binding.recyclerView.getAdapter().data.get(0);
            if (o instanceof ChatPlaceholder) {
                binding.recyclerView.getAdapter().data.remove(0);
                binding.recyclerView.getAdapter().notifyItemRemoved(0);
            }
        }
    }
}
