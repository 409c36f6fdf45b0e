/*
 * Wraps a RecyclerView in a SmartRefreshLayout to make one list widget with pull-to-refresh,
 * scroll-triggered load-more, an empty view and header rows. The constructor wires listeners that
 * forward to callbacks supplied later through init, which also builds the Adapter, so init must
 * run before any method that touches the adapter. A refresh ends with setData or stopRefreshing. A
 * load-more ends with addData or stopLoadingMore, which hide the loading row and re-enable
 * pulling.
 */
package com.galtavik.happy.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.widget.list.adapter.Adapter;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.HeaderItem;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galtavik.happy.module.friends.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * S is the view holder type and T its item type; both pass straight through to Adapter.
 */
public class OneRecyclerView<S extends BaseViewHolder<T>, T> extends FrameLayout {

    /**
     * Set by init or setLoadMoreEnabled; it gates only the scroll trigger, not direct onLoadMore
     * calls.
     */
    private boolean enableLoadMore;
    private boolean enableSwipeRefresh;

    private Adapter<S, T> adapter;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    private OneLoadingLayout oneLoadingLayout;
    private View emptyView;

    private GridLayoutManager.SpanSizeLookup customSpanSizeLookup;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private OneLoadingLayout.OnLoadMoreListener onLoadMoreListener;

    public OneRecyclerView(Context context) {
        this(context, null);
    }

    public OneRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public OneRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_one_recycler, this);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_wrapper);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
        // The loading row is built here but not added to this view; init hands it to the adapter
        // only when a load-more listener is given.
        LayoutParams loadingLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        oneLoadingLayout = new OneLoadingLayout(getContext());
        oneLoadingLayout.setLayoutParams(loadingLayoutParams);

        recyclerView = (RecyclerView) findViewById(R.id.rv_wrapper);
        layoutManager = new GridLayoutManagerWrapper(context, 1);
        // 头部和底部占满整行，数据项使用自定义跨度
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A non-negative data index marks a data item, which takes the custom span or 1;
                // every other position takes the whole row. Example: with span count 3 and no
                // custom lookup, data items sit three to a row while a header spans all 3.
                boolean footerPos = adapter.getDataIndex(position) >= 0;
                return footerPos ? (customSpanSizeLookup != null ? customSpanSizeLookup.getSpanSize(position) : 1) : layoutManager.getSpanCount();
            }


        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Refreshed on every scroll step, so the idle check below sees where the scroll
            // stopped.
            int lastPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }

            // Fires only once scrolling settles with the last adapter position visible, e.g. 20
            // when getItemCount is 21. It also needs load-more on and no load or refresh already
            // running.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 停止滚动且到达最后一项时加载更多
                if (enableLoadMore
                        && !oneLoadingLayout.isLoading()
                        && !smartRefreshLayout.isRefreshing()
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    onLoadMore();
                }
            }
        });

        emptyView = findViewById(R.id.view_empty);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries: ignored during a refresh, otherwise it hides
                // itself and calls onRefresh, which does nothing without a refresh listener.
                if (!smartRefreshLayout.isRefreshing()) {
                    emptyView.setVisibility(GONE);
                    onRefresh();
                }
            }
        });
    }

    /**
     * Appends a page and always ends the load-more state, even for null or empty data, so an empty
     * page still clears the loading row. Example: with 10 items held, adding 5 reports an insert
     * at 10 with count 5.
     */
    public void addData(List<Object> data) {
        if (data != null && !data.isEmpty()) {
            int start = adapter.data.size();
            adapter.data.addAll(data);
            adapter.notifyItemRangeInserted(start, data.size());
        }
        oneLoadingLayout.setLoading(false);
        if (enableSwipeRefresh) {
            smartRefreshLayout.setEnabled(true);
        }
    }

    public void addHeader(View header) {
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Needs init first because the header list lives in the adapter.
        adapter.headers.add(new HeaderItem(adapter, header));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return smartRefreshLayout.canScrollVertically(direction);
    }

    public Adapter<S, T> getAdapter() {
        return adapter;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void init(ViewHolderFactory<S>... factories) {
        init(null, null, factories);
    }

    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, ViewHolderFactory<S>... factories) {
        init(onRefreshListener, null, factories);
    }

    /**
     * Records which features are on and builds the adapter. A null refresh listener disables
     * pulling, and a null load-more listener leaves the adapter without the loading row. Ends with
     * onRefresh, which starts an automatic refresh only when a refresh listener was given.
     */
    public void init(SwipeRefreshLayout.OnRefreshListener onRefreshListener, OneLoadingLayout.OnLoadMoreListener onLoadMoreListener, ViewHolderFactory<S>... factories) {
        if (onRefreshListener != null) {
            enableSwipeRefresh = true;
            this.onRefreshListener = onRefreshListener;
        } else {
            enableSwipeRefresh = false;
            smartRefreshLayout.setEnabled(false);
        }

        List<ViewHolderFactory<S>> holderFactories = new ArrayList<>();
        // Copies the varargs into an ArrayList before handing them to the adapter.
        holderFactories.addAll(Arrays.asList(factories));
        if (onLoadMoreListener != null) {
            enableLoadMore = true;
            this.onLoadMoreListener = onLoadMoreListener;
            adapter = new Adapter<>(holderFactories, oneLoadingLayout);
        } else {
            enableLoadMore = false;
            adapter = new Adapter<>(holderFactories, null);
        }
        recyclerView.setAdapter(adapter);
        onRefresh();
    }


    public void notifyPosition(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Turns pulling off while the load runs so a pull cannot start a refresh alongside it; addData
     * or stopLoadingMore turn it back on. Does nothing without a load-more listener.
     */
    public void onLoadMore() {
        if (onLoadMoreListener != null) {
            if (enableSwipeRefresh) {
                smartRefreshLayout.setEnabled(false);
            }
            oneLoadingLayout.setLoading(true);
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Skipped while a load-more is showing; autoRefresh reaches onRefreshListener through the
     * SmartRefreshLayout listener set in the constructor.
     */
    public void onRefresh() {
        if (onRefreshListener != null
                && !oneLoadingLayout.isLoading()) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public void setCustomSpanSizeLookup(GridLayoutManager.SpanSizeLookup customSpanSizeLookup) {
        this.customSpanSizeLookup = customSpanSizeLookup;
    }

    /**
     * Replaces the whole list and ends the refresh. The given list is stored, not copied, so later
     * addData calls append to it. Null becomes an empty list, and null or empty data shows the
     * empty view.
     */
    public void setData(List<Object> data) {
        adapter.data = data != null ? data : new ArrayList<Object>();
        adapter.notifyDataSetChanged();
        if (data == null || data.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
            recyclerView.scrollToPosition(0);
        }
        smartRefreshLayout.finishRefresh();
    }

    public void setDefaultFooterLayoutParams(ViewGroup.LayoutParams lp) {
        if (oneLoadingLayout != null) {
            oneLoadingLayout.setLayoutParams(lp);
        }
    }

    public void setEmptyImage(@DrawableRes int res) {
        ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        if (emptyImageView != null) {
            emptyImageView.setImageResource(res);
        }
    }

    public void setEmptyText(@StringRes int res) {
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (emptyTextView != null) {
            emptyTextView.setText(res);
        }
    }

    /**
     * Only assigns the adapter field, without notifying the adapter.
     */
    public void setFooter(BaseViewHolder<Object> footer) {
        adapter.footer = footer;
    }

    /**
     * Affects only the scroll trigger; whether the adapter has the loading row was fixed by init.
     */
    public void setLoadMoreEnabled(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOrientation(int orientation) {
        if (layoutManager != null) {
            layoutManager.setOrientation(orientation);
        }
    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }

    /**
     * Same cleanup as addData, without touching the list.
     */
    public void stopLoadingMore() {
        oneLoadingLayout.setLoading(false);
        if (enableSwipeRefresh) {
            smartRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Ends the refresh as setData does, but leaves the data and the empty view unchanged.
     */
    public void stopRefreshing() {
        smartRefreshLayout.finishRefresh();
    }
}
