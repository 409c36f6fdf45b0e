/*
 * Frame layout that fades in or out when its visibility is changed through changeVisibility.
 * mHiding is true while a fade-out runs, so a show request made then still goes ahead even though
 * getVisibility already returns VISIBLE.
 */
package com.galtavik.happy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AppearFrameLayout extends FrameLayout {
    private boolean mHiding;

    public AppearFrameLayout(Context context) {
        super(context);
    }

    public AppearFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppearFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void changeVisibility(final int visibility) {
        // Skips a request that matches the current visibility unless a fade-out is under way.
        if (getVisibility() == visibility && !mHiding) {
            return;
        }

        // Values other than VISIBLE, GONE and INVISIBLE have no effect.
        switch (visibility) {
            case View.VISIBLE:
                if (getVisibility() == VISIBLE && !mHiding) {
                    return;
                }
                mHiding = false;
                // Stops any running fade-out and starts again from full transparency. The view
                // becomes visible only when the fade-in starts.
                animate().cancel();
                setAlpha(0f);
                animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setVisibility(visibility);
                    }
                }).start();
                break;
            case View.GONE:
            case View.INVISIBLE:
                // A view that is already GONE or INVISIBLE is left as it is.
                if (getVisibility() == GONE || getVisibility() == INVISIBLE) {
                    return;
                }
                mHiding = true;
                animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mHiding = false;
                        // The view ends up GONE even when INVISIBLE was asked for. Alpha goes back
                        // to 1 so a later plain setVisibility call shows the view fully.
                        setVisibility(GONE);
                        setAlpha(1f);
                        animation.removeAllListeners();
                    }
                }).start();
                break;
        }
    }
}
