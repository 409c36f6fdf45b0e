/*
 * Shows a tabbed pager of child friend pages under a header list of incoming friend requests that
 * is loaded from the server twenty at a time. onLazyInit wires the pager, tabs and header
 * recycler, registers with FriendManager and starts the first load. Every load goes through
 * BlockedFilterFunction and FriendRequestResponseFunction, then ends in
 * FriendRequestResultConsumer or FriendRequestErrorConsumer; these share nextPageJid and
 * blockedCount with this fragment. refresh, friend events and resetAndReload all restart from the
 * first page, and onDestroy disposes the request and removes the listener.
 */
package app.friend.list;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.databinding.FriendsBaseBinding;
import app.databinding.OneRecyclerBaseBinding;
import app.ui.visibility.BaseBindingFragment;
import app.ui.visibility.Refreshable;
import app.billing.gems.SessionManager;
import app.analytics.AnalyticsEvents;
import app.friend.manager.FriendManager;
import app.main.core.module.util.ChatHelper;
import app.dialog2.ActionCallback;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.utility.UIHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;


public class AnchorFriendListFragment extends BaseBindingFragment<FriendsBaseBinding> implements Refreshable, ActionCallback, FriendManager.FriendListener {
    /**
     * Read only as a local in FriendRequestResponseFunction.
     */
    public static final int initialOffset = 0;
    /**
     * Count of blocked cards dropped since the last reset. It grows across pages and is subtracted
     * from the server's request count when the badge is shown.
     */
    public int blockedCount = 0;
    /**
     * Paging cursor sent as pageJid. Empty means the next load is a first page, which replaces the
     * list instead of appending to it.
     */
    public String nextPageJid = "";
    /**
     * The latest request. onDestroy disposes it.
     */
    public Disposable requestDisposable;
    public Typeface tabTypeface = Typeface.create("sans-serif-medium", 0);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_anchor_friend_list;
    }

    @Override
    public boolean interceptTrack(String str) {
        return false;
    }

    @Override
    public void onFriendRejected(String str, String str2) {
    }

    @Override
    public void onUnfriend(String str) {
    }

    @Override
    public void tryLazyInit() {
        super.tryLazyInit();
    }

    @Override
    public void onLazyInit() {
        // Only anchor users get the paid tip title and a visible root. For other users the root
        // keeps whatever visibility the layout gives it.
        if (SessionManager.isCurrentUserAnchor()) {
            ((FriendsBaseBinding) this.binding).title.setText(ChatHelper.getPaidTipText());
            ((FriendsBaseBinding) this.binding).root.setVisibility(View.VISIBLE);
        }
        ((FriendsBaseBinding) this.binding).icon.setOnClickListener(new OpenFilterClickListener(this));
        ((FriendsBaseBinding) this.binding).pager.init(this);
        ((FriendsBaseBinding) this.binding).tabs.setupWithViewPager(((FriendsBaseBinding) this.binding).pager);
        ((FriendsBaseBinding) this.binding).pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The listener can fire after the binding is gone, so nothing runs without it.
                if (AnchorFriendListFragment.this.binding != null) {
                    if (((FriendsBaseBinding) AnchorFriendListFragment.this.binding).pager.getCurrentFragment() instanceof Refreshable) {
                        ((Refreshable) ((FriendsBaseBinding) AnchorFriendListFragment.this.binding).pager.getCurrentFragment()).refresh();
                    }
                    // Page 0 is logged as "online_paid" and every other page as "all".
                    if (i == 0) {
                        AnalyticsEvents.logFriendPageShow("online_paid");
                    } else {
                        AnalyticsEvents.logFriendPageShow("all");
                    }
                }
            }
        });
        // Visibility 8 is View.GONE. Both the empty views and the count/list views stay hidden
        // until the first result decides which to show.
        setEmptyVisible(8, ((FriendsBaseBinding) this.binding).headerBinding);
        setLoadingVisible(8, ((FriendsBaseBinding) this.binding).headerBinding);
        ((FriendsBaseBinding) this.binding).headerBinding.recycler.init(null, new ReloadListener(this), new FriendCardViewFactory(this));
        ((FriendsBaseBinding) this.binding).headerBinding.recycler.setLoadMoreEnabled(true);
        ((FriendsBaseBinding) this.binding).headerBinding.recycler.setOrientation(0);
        ((FriendsBaseBinding) this.binding).headerBinding.recycler.setDefaultFooterLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Runs after the recycler is set up, because the result consumer reads the recycler's
        // adapter data.
        resetAndReload();
        UIHelper.updateTabStyle(((FriendsBaseBinding) this.binding).tabs, this.tabTypeface, Typeface.defaultFromStyle(0));
        UIHelper.initTabStyle(((FriendsBaseBinding) this.binding).tabs, 0, this.tabTypeface);
        // Paired with removeListener in onDestroy.
        FriendManager.getInstance().addListener(this);
    }

    @Override
    public void refresh() {
        // The child page is refreshed only when the pager has an adapter. The header list is
        // reloaded in every case.
        if (!(this.binding == null || ((FriendsBaseBinding) this.binding).pager.getAdapter() == null)) {
            if (((FriendsBaseBinding) this.binding).pager.getCurrentFragment() instanceof Refreshable) {
                ((Refreshable) ((FriendsBaseBinding) this.binding).pager.getCurrentFragment()).refresh();
            }
        }
        resetAndReload();
    }

    /**
     * Clears the cursor and the blocked count so the next response is treated as page one and the
     * badge count starts fresh. Does nothing while there is no binding.
     */
    public final void resetAndReload() {
        this.nextPageJid = "";
        this.blockedCount = 0;
        if (this.binding != null) {
            loadFriendRequests(((FriendsBaseBinding) this.binding).headerBinding);
        }
    }

    /**
     * The response is filtered and wrapped on the io thread and delivered on the main thread.
     * Lifecycle binding stops delivery once the fragment's lifecycle ends.
     */
    public final void loadFriendRequests(OneRecyclerBaseBinding oneRecyclerBaseBinding) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageJid", this.nextPageJid);
        requestParams.put("pageSize", 20);
        this.requestDisposable = ApiProvider.requestFriendRequestListResponse(requestParams).map(new BlockedFilterFunction(this)).map(FriendRequestResponseFunction.instance).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FriendRequestResultConsumer(this, oneRecyclerBaseBinding), new FriendRequestErrorConsumer(this, oneRecyclerBaseBinding), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Applies one visibility to the count text and the recycler together: 0 shows them and 8 hides
     * them.
     */
    public final void setLoadingVisible(int i, OneRecyclerBaseBinding oneRecyclerBaseBinding) {
        oneRecyclerBaseBinding.textB.setVisibility(i);
        oneRecyclerBaseBinding.recycler.setVisibility(i);
    }

    /**
     * Applies one visibility to the empty-state avatar and text together.
     */
    public final void setEmptyVisible(int i, OneRecyclerBaseBinding oneRecyclerBaseBinding) {
        oneRecyclerBaseBinding.avatar.setVisibility(i);
        oneRecyclerBaseBinding.textA.setVisibility(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.requestDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        FriendManager.getInstance().removeListener(this);
    }

    @Override
    public void onFriend(String str, String str2) {
        if (this.binding != null) {
            resetAndReload();
        }
    }

    @Override
    public void onFriendRequest(String str, String str2) {
        // resetAndReload checks the binding itself, so no guard is needed here.
        resetAndReload();
    }

    @Override
    public void perform() {
        if (this.binding != null) {
            if (((FriendsBaseBinding) this.binding).pager.getCurrentFragment() instanceof ActionCallback) {
                ((ActionCallback) ((FriendsBaseBinding) this.binding).pager.getCurrentFragment()).perform();
            }
        }
    }
}
