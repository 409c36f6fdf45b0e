/*
 * RecyclerView that decides for itself when a move gesture should be intercepted. It records where
 * the tracked pointer started. It intercepts only when movement exceeds the touch slop along an
 * axis that the layout manager can scroll. Its slop follows setScrollingTouchSlop. Other actions,
 * and moves during an active drag, go to the default handling.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class FixHorScrollRecyclerView extends RecyclerView {

    private static final int INVALID_POINTER = -1;

    /**
     * The id of the pointer whose start position is recorded. It is set on DOWN and replaced on
     * POINTER_DOWN.
     */
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mTouchSlop;

    public FixHorScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FixHorScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixHorScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5f rounds non-negative coordinates to the nearest pixel, matching the
                // int start position that is stored.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and the gesture origin is reset to
                // where that finger went down.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // If the tracked pointer is missing from this event, the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                int state = getScrollState();
                // Once a drag is under way, interception is left entirely to the parent class.
                if (state == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }
                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;

                boolean startScroll = false;
                // A layout manager must be set, or these calls throw NullPointerException.
                boolean xCanScroll = getLayoutManager().canScrollHorizontally();
                boolean yCanScroll = getLayoutManager().canScrollVertically();

                // For example, with a horizontal-only layout and a slop of 24: dx=30 and dy=40
                // give no interception, because |dx| < |dy| and the view cannot scroll vertically.
                // dx=30 and dy=10 do start interception.
                if (xCanScroll && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || yCanScroll)) {
                    startScroll = true;
                }
                if (yCanScroll && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || xCanScroll)) {
                    startScroll = true;
                }
                // The parent class is consulted only after the slop test passes, and its own check
                // must also agree.
                return startScroll && super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // The local slop is kept in step with the parent class. Unknown constants leave it
        // unchanged.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;

            default:
                break;
        }
    }
}
