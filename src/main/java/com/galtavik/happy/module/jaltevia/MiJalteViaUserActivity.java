/*
 * Shows a paged list of recently recharged users fetched with a rank request whose rankType is 4,
 * with pull-to-refresh and load-more handled through the SmartRefresh listener. initViews must run
 * first, because it creates the request params and adapter that every later call uses. onRefresh
 * and onLoadmore set the shared loadMode and loadedCount fields and then call loadRankPage. Its
 * subscriber reads those fields to decide whether a page replaces the list or is appended to it.
 * Errors and empty results fall back to the empty view only when the adapter holds no items.
 */
package com.galtavik.happy.module.jaltevia;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.databinding.ChatHeaderListBinding;
import app.jaltevia.adapter.JalteViaAdapter;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.UIHelper;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.List;
import androidx.recyclerview.widget.SimpleItemAnimator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * 最近充值用户
 */
public class MiJalteViaUserActivity extends MiVideoChatActivity<ChatHeaderListBinding> implements OnRefreshLoadmoreListener {

    /**
     * Index sent on refresh, so a refresh always asks for the first page again.
     */
    private static final int defaultIndex = 0;

    public JalteViaAdapter rankAdapter;
    public Disposable requestDisposable;
    public RequestParams requestParams;
    /**
     * Set before each request and read later in the result callbacks; it starts at 0, so the first
     * load in initViews replaces the list like a refresh.
     */
    public int loadMode = 0;   //0 refresh mode , 1 loadMore mode
    /**
     * Running total of items received, used as the next load-more index; after pages of 20 and 15
     * it is 35, so the next load-more sends index 35.
     */
    public int loadedCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_pay_user;
    }

    @Override
    public void initViews() {

        // Dismissed in the subscriber on the empty, refresh or error paths, not on a successful
        // load-more.
        showProgress();

        requestParams = RequestParams.create();
        // rankType stays in the shared params for every request; loadRankPage only overwrites the
        // index key.
        requestParams.put("rankType", 4);

        UIHelper.fixStatusBar(binding.chatHeader);

        binding.refreshLayout.setOnRefreshLoadmoreListener(this);
        binding.refreshLayout.setEnableHeaderTranslationContent(false);

        binding.emptyView.setPromptText(getString(R.string.recent_pay_empty));
        binding.chatHeader.setTargetName(getString(R.string.recent_pay_title));

        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rankAdapter = new JalteViaAdapter();
        binding.recyclerView.setAdapter(rankAdapter);

        // loadedCount and loadMode are both 0 here, so this first page is handled as a refresh.
        loadRankPage(loadedCount);

        AnalyticsEvents.logRawEvent("event_message_recently_paid_show");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMode = 0;
        // Reset before the request so the next load-more starts right after the freshly loaded
        // page, not after the old total.
        loadedCount = 0;
        loadRankPage(defaultIndex);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadMode = 1;
        // Asks for the page that starts after the items already received.
        loadRankPage(loadedCount);
    }

    public void loadRankPage(int index) {
        requestParams.put("index", index);

        // Only the latest subscription is stored, and onDestroy disposes that one.
        requestDisposable = ApiProvider.requestRank(requestParams)
                .map(new Function<VCProto.RankResponse, Object>() {
                    @Override
                    public Object apply(VCProto.RankResponse rankResponse) throws Exception {
                        // Status 1 counts as success. Any other status returns null, which RxJava
                        // 2's map turns into a NullPointerException delivered to the error
                        // consumer below.
                        if (rankResponse.status == 1) {
                            return Arrays.asList(rankResponse.latelyRechargedUsers);

                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object resultList) throws Exception {
                                // A response that arrives while the activity is closing is dropped
                                // without touching the views.
                                if (isDestroyed() || isFinishing()) {
                                    return;
                                }

                                // The empty view appears only when both the new page and the
                                // current list are empty. An empty load-more page over existing
                                // items takes the else branch, adds nothing and just stops the
                                // load-more spinner.
                                if (((List<Object>) resultList).size() == 0 && rankAdapter.items.size() == 0) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    dismissProgress();
                                    binding.refreshLayout.finishRefresh();

                                } else {
                                    binding.emptyView.setVisibility(View.GONE);
                                    // Refresh mode replaces the whole list; load-more mode appends
                                    // below.
                                    if (loadMode == 0) {
                                        dismissProgress();

                                        rankAdapter.items.clear();
                                        rankAdapter.items.addAll((List) resultList);
                                        rankAdapter.notifyDataSetChanged();
                                        binding.refreshLayout.finishRefresh();

                                    } else if (loadMode == 1) {
                                        // With 20 items shown and a page of 10, startPos is 20 and
                                        // endPos is 30, so notifyItemRangeInserted(20, 10)
                                        // animates only the new rows.
                                        int startPos = rankAdapter.items.size();
                                        rankAdapter.items.addAll((List) resultList);
                                        int endPos = rankAdapter.items.size();
                                        rankAdapter.notifyItemRangeInserted(startPos, endPos - startPos);
                                        binding.refreshLayout.finishLoadmore();
                                    }

                                    // Added in both modes; after a refresh it starts from the 0
                                    // set in onRefresh.
                                    loadedCount = loadedCount + ((List<Object>) resultList).size();
                                }
                            }
                        }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // When items are already shown, a failed request only stops the
                                // spinner for the current mode and keeps the existing list.
                                if (rankAdapter != null && rankAdapter.items.size() > 0) {
                                    if (loadMode == 0) {
                                        binding.refreshLayout.finishRefresh();
                                    } else if (loadMode == 1) {
                                        binding.refreshLayout.finishLoadmore();
                                    }
                                } else {
                                    // With nothing loaded, the failure is shown as the empty state
                                    // and the initial progress is closed.
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    dismissProgress();
                                    binding.refreshLayout.finishRefresh();
                                }

                            }
                        },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending response from reaching the destroyed activity's views.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (binding != null) {
            // Detaching the listener keeps the refresh layout from calling back into this activity
            // after destroy.
            binding.refreshLayout.setOnRefreshLoadmoreListener(null);
        }
    }
}
