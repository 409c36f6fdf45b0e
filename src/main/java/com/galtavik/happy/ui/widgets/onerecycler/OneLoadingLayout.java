/*
 * Provides a loading-more row whose visibility follows one flag: it inflates its layout and starts
 * hidden and not loading. setLoading(true) shows it and setLoading(false) sets it GONE. It also
 * declares the callback used to request the next page.
 */
package com.galtavik.happy.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.live.veegopro.chat.R;

/**
 * 默认的加载更多布局
 */
public class OneLoadingLayout extends FrameLayout {

    private boolean mLoading;


    public OneLoadingLayout(Context context) {
        this(context, null);
    }

    public OneLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_one_loading, this);
        mLoading = false;
        setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean isLoading) {
        this.mLoading = isLoading;
        setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public interface OnLoadMoreListener {

        void onLoadMore();
    }
}
