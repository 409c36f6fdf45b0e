/*
 * A status overlay that shows a loading state as soon as it is built. From there it moves to a
 * load-failed or no-connection page, to an empty page with a message, or out of sight after a
 * delayed hide. One Handler runs two posted tasks: runnable hides the view and timeout shows the
 * fail page. The state methods cancel whichever pending task would undo them. Tapping the root
 * restarts loading and then calls the retry listener. After destroy() drops the Handler, hide()
 * does nothing.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ToolbarLayoutBinding;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class TipsView extends FrameLayout implements View.OnClickListener {

    private ToolbarLayoutBinding mBinding;

    public interface OnRetryListener {
        public void onRetry();
    }

    private OnRetryListener mListener;
    private Handler mHandler = new Handler();

    /**
     * Posted by hide() with a 1000 ms delay. loading(), showEmptyPage(), showLoadFailView() and
     * destroy() cancel it so that a newer state stays on screen.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    /**
     * Posted by isNeedLoad() 1200 ms after loading starts with no network. hide() and
     * showEmptyPage() cancel it.
     */
    public Runnable timeout = new Runnable() {
        @Override
        public void run() {
            showLoadFailView();
        }
    };

    public TipsView(Context context) {
        super(context);
        init();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fills the title and icon of the fail page for both outcomes: no-connection content when the
     * network is down, load-failed content otherwise. It returns whether the network is up. The
     * text is set while the center container is still invisible, so it only shows once the fail
     * view appears.
     */
    private boolean checkNet() {
        boolean b = true;
        if (!AppUtils.isNetworkAvailable(MiApp.instance)) {
            b = false;
            mBinding.titleText.setText(getContext().getString(R.string.no_connection));
            mBinding.backIcon.setImageResource(R.drawable.load_no_internet);
        } else {
            mBinding.titleText.setText(getContext().getString(R.string.load_failed));
            mBinding.backIcon.setImageResource(R.drawable.load_failed);
        }
        return b;
    }

    private void init() {
        // Full width with wrapped height, using RecyclerView layout params.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_layout, this, true);
        mBinding.rootLayout.setOnClickListener(this);
        // Every instance starts in the loading state.
        loading();
    }

    private void isNeedLoad() {
        if (!checkNet()) {
            // With no network, the fail page replaces loading after 1.2 s unless hide() or
            // showEmptyPage() runs first. With network, nothing is scheduled and loading stays
            // until the caller changes state.
            mHandler.postDelayed(timeout, 1200);
        }
    }

    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }
    }

    /**
     * Cancels a pending fail page and hides the view 1 s later. A state call made in that window
     * keeps the view visible.
     */
    public void hide() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeout);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    public void loading() {
        setVisibility(View.VISIBLE);
        if (mHandler != null) {
            // Stops a queued hide from closing the view while it loads.
            mHandler.removeCallbacks(runnable);
        }
        // Loading shows only the left container, while the fail and empty pages use only the
        // center one.
        mBinding.centerContainer.setVisibility(View.INVISIBLE);
        mBinding.leftContainer.setVisibility(View.VISIBLE);
        isNeedLoad();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener. With one, loading() runs before onRetry() so the
        // callback can later call hide() or another state method.
        if (mListener != null) {
            loading();
            mListener.onRetry();
        }
    }

    public void setListener(OnRetryListener listener) {
        mListener = listener;
    }

    /**
     * Reuses the center container with the caller's text and the empty icon instead of
     * checkNet()'s content.
     */
    public void showEmptyPage(String message) {
        setVisibility(View.VISIBLE);
        if (mHandler != null) {
            // Stops a queued timeout or fade-out from replacing or hiding the empty page.
            mHandler.removeCallbacks(timeout);
            mHandler.removeCallbacks(runnable);
        }
        mBinding.leftContainer.setVisibility(View.INVISIBLE);
        mBinding.titleText.setText(message);
        mBinding.backIcon.setImageResource(R.drawable.default_empty);
        mBinding.centerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows whatever text and icon checkNet() last set.
     */
    public void showLoadFailView() {
        setVisibility(View.VISIBLE);
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        mBinding.centerContainer.setVisibility(View.VISIBLE);
        mBinding.leftContainer.setVisibility(View.INVISIBLE);
    }

}
