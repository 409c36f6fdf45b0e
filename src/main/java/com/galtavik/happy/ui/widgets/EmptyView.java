/*
 * Status panel for three cases: no network, no data and load failure. It starts GONE. Each show
 * method sets a title and an image and then makes the view visible. showStatus chooses among them
 * by status code and can also show a toast. Taps on the retry area are forwarded to the listener
 * set through setListener.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.RelativeFrameBinding;

import com.live.veegopro.chat.R;

public class EmptyView extends FrameLayout implements View.OnClickListener {
    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_NO_DATA = 1;
    public static final int STATUS_LOAD_FAILED = 2;

    private RelativeFrameBinding mBinding;
    /**
     * Starts as the no_data_empty string. showEmptyData uses it as its title, and it is the
     * default toast text.
     */
    private String emptyText;
    private OnClickListener mListener;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_empty, this, true);
        emptyText = getContext().getString(R.string.no_data_empty);
        mBinding.relativeLayout.setOnClickListener(this);
        // The panel stays hidden until one of the show methods runs.
        setVisibility(GONE);
    }

    /**
     * relativeLayout is also the click target, so hiding it removes the retry tap. showStatus
     * makes it visible again.
     */
    public void hideRetry() {
        mBinding.relativeLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    /**
     * The new text takes effect only on the next showEmptyData or toast.
     */
    public void setEmptyText(String text) {
        this.emptyText = text;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void showEmptyData() {
        mBinding.titleText.setText(emptyText);
        mBinding.imageView.setImageResource(R.drawable.default_empty);
        setVisibility(VISIBLE);
    }

    public void showLoadFail() {
        mBinding.titleText.setText(R.string.load_failed);
        mBinding.imageView.setImageResource(R.drawable.load_failed);
        setVisibility(VISIBLE);
    }

    public void showNoNetWork() {
        mBinding.titleText.setText(getContext().getString(R.string.no_connection));
        mBinding.imageView.setImageResource(R.drawable.load_no_internet);
        setVisibility(VISIBLE);
    }

    public void showStatus(int status, boolean isResult, boolean showToast, boolean disableRetry) {
        // The retry area is reset to visible on every call, which undoes an earlier hideRetry.
        // Only the no-data case with disableRetry hides it again.
        mBinding.relativeLayout.setVisibility(VISIBLE);

        // When isResult is true the panel is left as it is and only the toast can appear. Unknown
        // status codes also leave the panel unchanged.
        if (!isResult) {
            switch (status) {
                case STATUS_NO_NETWORK:
                    showNoNetWork();
                    break;
                case STATUS_NO_DATA:
                    showEmptyData();
                    if (disableRetry)
                        mBinding.relativeLayout.setVisibility(GONE);
                    break;
                case STATUS_LOAD_FAILED:
                    showLoadFail();
                    break;
            }
        }

        if (showToast) {
            // STATUS_NO_DATA and unknown codes fall through to emptyText. The other two codes use
            // the same strings as their panels.
            String prompt = emptyText;
            switch (status) {
                case STATUS_NO_NETWORK:
                    prompt = getContext().getString(R.string.no_connection);
                    break;
                case STATUS_LOAD_FAILED:
                    prompt = getContext().getString(R.string.load_failed);
                    break;
            }
            Toast.makeText(getContext(), prompt, Toast.LENGTH_SHORT).show();
        }
    }
}
