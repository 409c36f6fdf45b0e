/*
 * Shows a paged, horizontal list of incoming friend requests inside one list row. Each bind resets
 * the paging key and blocked count, hides both the empty and list views, and loads the first page;
 * later pages come from the load-more listener calling loadFriendRequests again. Each response is
 * filtered for blocked users, wrapped, and delivered on the main thread. There it replaces or
 * extends the list, advances pageJid, sets the count label and picks whether the empty view or the
 * list is shown.
 */
package app.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OneRecyclerBaseBinding;
import app.chat.model2.VeegoCardItem;
import app.ui.base.widget.list.adapter.BaseViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FriendRequestViewHolder extends BaseViewHolder {

    /**
     * Paging key sent with each request: empty asks for the first page, and after each response it
     * holds the server's next key.
     */
    public String pageJid = "";
    /**
     * Holds the subscription of every list request made by this holder.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Running total of blocked requests the filter dropped across all pages loaded since the last
     * bind; it is subtracted from the server's total.
     */
    public int blockedCount = 0;

    public FriendRequestViewHolder(final ViewGroup parent) {
        super(parent, R.layout.item_friend_request);
    }

    @Override
    public void bind(final int position, final Object item) {
        // The row's layout is bound on each bind; if the view has no binding, the row is left as
        // it is.
        OneRecyclerBaseBinding binding = (OneRecyclerBaseBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        if (binding == null) {
            return;
        }

        setEmptyVisible(View.GONE, binding);
        setListVisible(View.GONE, binding);

        // The load-more listener and the item factory both receive this holder, so paging uses its
        // pageJid and blockedCount.
        binding.recycler.init(null, new RefreshListener(this, binding), new FriendRequestHolderFactory(this));
        binding.recycler.setLoadMoreEnabled(true);
        binding.recycler.setOrientation(RecyclerView.HORIZONTAL);
        // The footer fills the row's height but takes only its content width, to suit horizontal
        // scrolling.
        FrameLayout.LayoutParams footerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.recycler.setDefaultFooterLayoutParams(footerLayoutParams);
        // Reset before loading so the first response replaces the list instead of being appended,
        // and the count starts from zero.
        pageJid = "";
        blockedCount = 0;
        loadFriendRequests(UIHelper.getActivityFromView(binding.getRoot()), binding);
    }

    /**
     * Requests one page of 20 starting at pageJid. The view's activity must be a
     * MiVideoChatActivity, because the cast ties the request to its lifetime. The network call
     * runs on an io thread and results arrive on the main thread.
     */
    public final void loadFriendRequests(final Activity activity, final OneRecyclerBaseBinding binding) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageJid", pageJid);
        requestParams.put("pageSize", 20);
        disposables.add(ApiProvider.requestFriendRequestListResponse(requestParams)
                .map(new FriendRequestFilter(this))
                .map(FriendRequestMapper.INSTANCE)
                .compose(((MiVideoChatActivity) activity).bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(final Object o) throws Exception {
                        final FriendRequestResult r = (FriendRequestResult) o;
                        new StringBuilder("requestFriendRequestListResponse response:")
                                .append(r.response)
                                .toString();
                        if (binding == null) {
                            return;
                        }

                        // With no response, the empty view appears only if nothing is loaded yet,
                        // so earlier pages stay visible.
                        if (r.response == null) {
                            if (binding.recycler.getAdapter() != null && binding.recycler.getAdapter().data != null && binding.recycler.getAdapter().data.size() == 0) {
                                setEmptyVisible(View.VISIBLE, binding);
                            }
                            return;
                        }

                        // Load-more stays enabled only while the server sends a next key.
                        final boolean hasMore = !TextUtils.isEmpty(r.response.nextPageJid);
                        binding.recycler.setLoadMoreEnabled(hasMore);
                        ArrayList<Object> dataList = new ArrayList<>();
                        for (VeegoProto.VeegoCard card : r.response.vcard) {
                            VeegoCardItem item = new VeegoCardItem();
                            item.card = card;
                            dataList.add(item);
                        }
                        // A non-empty page key means this is a follow-up page to append.
                        if (TextUtils.isEmpty(pageJid) || binding.recycler.getAdapter().data == null || binding.recycler.getAdapter().data.isEmpty()) {
                            binding.recycler.setData(dataList);
                        } else {
                            binding.recycler.addData(dataList);
                        }
                        // Updated only after the replace-or-append choice above, which must see
                        // the key of the request just answered.
                        pageJid = r.response.nextPageJid;
                        // Requests from blocked users are not shown, so they are not counted.
                        int count = r.response.friendRequestCount - blockedCount;
                        // For example, a total of 105 with 3 blocked gives 102 and shows 99+,
                        // while 40 with 3 blocked shows 37.
                        if (count > 99) {
                            binding.textB.setText("99+");
                        } else {
                            binding.textB.setText(String.valueOf(count));
                        }
                        // The empty view and the list are shown exclusively, based on the
                        // adapter's data after this update.
                        if (binding.recycler.getAdapter() != null && binding.recycler.getAdapter().data != null && binding.recycler.getAdapter().data.size() == 0) {
                            setEmptyVisible(View.VISIBLE, binding);
                            setListVisible(View.GONE, binding);
                        } else {
                            setEmptyVisible(View.GONE, binding);
                            setListVisible(View.VISIBLE, binding);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(final Object o) throws Exception {
                        final Throwable throwable = (Throwable) o;
                        if (binding == null) {
                            return;
                        }
                        // On failure, loaded items stay visible and the empty view appears only
                        // while the list is still empty; both loading indicators are then stopped.
                        if (binding.recycler.getAdapter() != null && binding.recycler.getAdapter().data != null && binding.recycler.getAdapter().data.size() == 0) {
                            setEmptyVisible(View.VISIBLE, binding);
                        }
                        binding.recycler.stopRefreshing();
                        binding.recycler.stopLoadingMore();
                    }
                }));
    }

    public final void setListVisible(int visibility, OneRecyclerBaseBinding binding) {
        // textB is the count label, so it hides and shows together with the list.
        binding.textB.setVisibility(visibility);
        binding.recycler.setVisibility(visibility);
    }

    public final void setEmptyVisible(int visibility, OneRecyclerBaseBinding binding) {
        // The empty state is the avatar and textA shown or hidden together.
        binding.avatar.setVisibility(visibility);
        binding.textA.setVisibility(visibility);
    }
}
