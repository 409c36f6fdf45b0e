/*
 * Scroll view that restyles, on every scroll, the detail toolbar in the binding of the listener's
 * fragment. Past a scroll threshold the header turns opaque with dark title and icons; below it,
 * the header stays transparent with white ones. The right-hand toolbar icon depends on isSelf and
 * on whether the current user is an anchor. The listener is set through setOnScrollChangedListener
 * and must be a ScrollChangeListener.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.databinding.DetailBaseBinding;
import app.billing.gems.SessionManager;
import app.anchor.mine.ScrollChangeListener;

import com.live.veegopro.chat.R;

public class ObservableScrollView extends ScrollView {

    public interface ScrollListener {

    }

    /**
     * Must be a ScrollChangeListener, since onScrollChanged casts it to one; while it is null,
     * scrolling restyles nothing.
     */
    private ScrollListener onScrollChangedListener = null;

    @Override
    public void onScrollChanged(int l, final int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            final ScrollChangeListener listener = (ScrollChangeListener) onScrollChangedListener;
            View view = ((DetailBaseBinding) listener.fragment.binding).toolbar.getIdView();
            if (view != null) {
                // The id view disappears once the content has scrolled more than 10 px.
                view.setVisibility(t > 10 ? View.GONE : View.VISIBLE);
            }

            // Fade progress grows with the offset, as t / 800. A t of 400 gives 0.5, and the
            // opaque state starts above 0.7, that is at t above 560.
            float alpha = 0;
            if (t > 0) {
                alpha = t / 800f;
            }

            ((DetailBaseBinding) listener.fragment.binding).frameB.setBackgroundResource(alpha > 0.7 ? R.color.colorPrimary : R.color.transparent);

            ((DetailBaseBinding) listener.fragment.binding).divider.setAlpha(alpha);
            if (alpha > 0.7) {
                ((DetailBaseBinding) listener.fragment.binding).toolbar.setTbTitleColor(listener.fragment.getResources().getColor(R.color.message_title));
                ((DetailBaseBinding) listener.fragment.binding).toolbar.setBackResource(R.drawable.ic_back_black);
                // When isSelf is true an edit icon is shown. Otherwise anchors get a block icon
                // and everyone else a red report icon, in both header states.
                if (listener.fragment.isSelf()) {
                    ((DetailBaseBinding) listener.fragment.binding).toolbar.setConfirmResource(R.drawable.edit_black);
                } else {
                    if (SessionManager.isCurrentUserAnchor()) {

                        ((DetailBaseBinding) listener.fragment.binding).toolbar.setConfirmResource(R.drawable.ic_profile_block_black);
                    } else {
                        ((DetailBaseBinding) listener.fragment.binding).toolbar.setConfirmResource(R.drawable.ic_report_red);
                    }

                }
            } else {
                ((DetailBaseBinding) listener.fragment.binding).toolbar.setTbTitleColor(listener.fragment.getResources().getColor(R.color.white));
                ((DetailBaseBinding) listener.fragment.binding).toolbar.setBackResource(R.drawable.back);
                if (listener.fragment.isSelf()) {
                    ((DetailBaseBinding) listener.fragment.binding).toolbar.setConfirmResource(R.drawable.mine_edit);
                } else {
                    if (SessionManager.isCurrentUserAnchor()) {
                        ((DetailBaseBinding) listener.fragment.binding).toolbar.setConfirmResource(R.drawable.ic_profile_block);
                    } else {
                        ((DetailBaseBinding) listener.fragment.binding).toolbar.setConfirmResource(R.drawable.ic_report_red);
                    }
                }
            }
        }
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null turns off the toolbar restyling.
     */
    public void setOnScrollChangedListener(ScrollListener listener) {
        this.onScrollChangedListener = listener;
    }

}
