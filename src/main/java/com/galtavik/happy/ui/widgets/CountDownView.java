/*
 * Shows a floating, draggable badge with the time left on the countdown run by
 * RewardCountDownManager, which drives it through the listener callbacks. Each instance registers
 * itself in the manager's listener list, and unregisters when detached from its window. Dragging
 * writes an edge-snapped position into the manager's shared buttonPosition and passes it to the
 * other listeners' onMove, so every badge sits at the same spot. mViewFlag holds a visibility
 * change that checkNeedShow applies later, once no countdown is running.
 */
package com.galtavik.happy.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.TwoTextBinding4;
import app.analytics.AnalyticsEvents;
import app.billing.reward.RewardCountDownManager;
import app.billing.gems.SessionManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.dialog.MiCountDownActivity;
import com.galtavik.happy.utility.UIHelper;

public class CountDownView extends FrameLayout implements RewardCountDownManager.CountDownListener {
    private static final String TAG = "CountDownView";
    private TwoTextBinding4 mBinding;
    /**
     * -1 means no pending change; VISIBLE is set when a countdown starts while the window is GONE,
     * GONE when a countdown stops because it is over.
     */
    private int mViewFlag = -1;
    /**
     * Top limit for vertical dragging, so the badge never moves under the status bar.
     */
    public int statusBarHeight = UIHelper.getStatusBarHeight(MiApp.instance);
    public static int COUNT_DOWN_TYPE = 0;
    public static int LUCK_DRAW_TYPE=1;
    private String mPageSource;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicks cast the context to Activity, so the view must be created with an Activity
        // context.
        mBinding = (TwoTextBinding4) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_count_down, this, true);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SessionManager.isBlocked()) {
                    MiCountDownActivity.start((Activity) context, false, "me");
                    ((Activity) context).overridePendingTransition(0, 0);
                    ((AnalyticsEvents) null).logRawEvent("event_limited_time_offer_button_click");
                }
            }
        });

        RewardCountDownManager countDownManager = RewardCountDownManager.getInstance();
        // The contains check keeps one entry per view, since onAttachedToWindow registers the same
        // way.
        if (!countDownManager.listeners.contains(this))
            countDownManager.listeners.add(this);
        // Shows the badge at once if a countdown is already running when the view is built.
        onStartTime(COUNT_DOWN_TYPE);
    }

    private void checkPosition() {
        // Posted to run after layout. If no saved position can be loaded, the view keeps its
        // layout position.
        post(new Runnable() {
            @Override
            public void run() {
                RewardCountDownManager countDownManager = RewardCountDownManager.getInstance();
                if (countDownManager.buttonPosition == null)
                    countDownManager.buttonPosition = countDownManager.getButtonPosition();
                if (countDownManager.buttonPosition != null) {
                    setX(countDownManager.buttonPosition.x);
                    setY(countDownManager.buttonPosition.y);
                }
            }
        });
    }

    /**
     * Snaps to the nearer side by the view's centre: with screen width 1080 and view width 200,
     * min is 440, so x 300 gives 0 and x 500 gives 880.
     */
    private float getAutoX(float oldX) {
        int middle = UIHelper.getScreenWidth(getContext()) / 2;
        int halfWidth = getWidth() / 2;
        int min = middle - halfWidth;
        if (oldX < min) {
            return 0;
        } else {
            return UIHelper.getScreenWidth(getContext()) - getWidth();
        }
    }

    @Override
    public void onStartTime(int type) {
        String message = getContext() + " start " + RewardCountDownManager.getInstance().isCountingDown();
        if (RewardCountDownManager.getInstance().isCountingDown()) {
            // Records VISIBLE as pending when the host window is not shown, so checkNeedShow can
            // show the badge later.
            if (getWindowVisibility() == View.GONE)
                mViewFlag = VISIBLE;
            setVisibility(VISIBLE);
            checkPosition();
        }
    }

    @Override
    public void onStopTime(boolean isOver) {
        setVisibility(GONE);
        // A plain stop, such as the one on detach, leaves the pending flag unchanged.
        if (isOver) mViewFlag = GONE;
        String message = "onStopTime Thread: " + Thread.currentThread();
    }

    @Override
    public void onTime(int seconds) {
        setTime(seconds);
    }

    @Override
    public void updateDiscount(int discount) {
    }

    /**
     * Formats mm:ss, e.g. 5999 seconds gives 99 and 59. From 100 minutes the two texts hold hours
     * and minutes instead, e.g. 7200 seconds gives 02 and 00.
     */
    private void setTime(int seconds) {
        int minute = seconds / 60;
        int second = seconds % 60;
        // beyond 99 minutes show hours and minutes instead
        if (minute > 99) {
            int hour = minute / 60;
            second = minute % 60;
            minute = hour;
        }
        String minuteS = (minute < 10 ? "0" : "") + minute;
        String secondS = (second < 10 ? "0" : "") + second;
        // The first text is set only when it changes; the second changes every tick.
        if (!TextUtils.equals(mBinding.firstText.getText(), minuteS))
            mBinding.firstText.setText(minuteS);
        mBinding.secondText.setText(secondS);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RewardCountDownManager countDownManager = RewardCountDownManager.getInstance();
        // Registers again after a detach has removed this view from the listeners.
        if (!countDownManager.listeners.contains(this))
            countDownManager.listeners.add(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Hides the badge before unregistering, so the manager stops calling a detached view.
        onStopTime(false);
        super.onDetachedFromWindow();
        removeRegister();
    }

    public void removeRegister() {
        RewardCountDownManager countDownManager = RewardCountDownManager.getInstance();
        if (countDownManager.listeners.contains(this))
            countDownManager.listeners.remove(this);
    }

    /**
     * Touch point inside the view on ACTION_DOWN, subtracted while moving so the view keeps the
     * same spot under the finger.
     */
    public float mInnerX;
    public float mInnerY;

    @Override
    public void onMove(int x, int y) {
        // Receives the edge-snapped position when another badge is dragged.
        setX(x);
        setY(y);
    }

    public long mClickTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInnerX = event.getX();
                mInnerY = event.getY();
                mClickTime = System.currentTimeMillis();
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // The dragged view follows the finger with the unsnapped x; only the shared
                // position and the other views get the snapped x.
                int newX = (int) (event.getRawX() - mInnerX);
                int newY = (int) (event.getRawY() - mInnerY);
                int bottomEdge = UIHelper.getScreenHeightWithStatusBar((Activity) getContext()) - getHeight();
                // Clamps y between the status bar and the bottom of the screen minus the view's
                // height.
                if (newY < statusBarHeight)
                    newY = statusBarHeight;
                else if (newY > bottomEdge) newY = bottomEdge;
                setX(newX);
                setY(newY);
                // share the snapped position with the other registered views
                RewardCountDownManager countDownManager = RewardCountDownManager.getInstance();
                int autoX = (int) getAutoX(newX);
                // Writes into the shared position, loading it first if no view has filled it yet.
                if (countDownManager.buttonPosition == null)
                    countDownManager.buttonPosition = countDownManager.getButtonPosition();
                if (countDownManager.buttonPosition != null) {
                    countDownManager.buttonPosition.x = autoX;
                    countDownManager.buttonPosition.y = newY;
                }
                for (RewardCountDownManager.CountDownListener countDownListener : countDownManager.listeners) {
                    // Skips this view, which has already moved, and null entries.
                    if (countDownListener != null && countDownListener != this) {
                        countDownListener.onMove(autoX, newY);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // a short tap without much movement counts as a click
                if (System.currentTimeMillis() - mClickTime < 500 && Math.abs(event.getRawX() - mRawX) < 50 && Math.abs(event.getRawY() - mRawY) < 50)
                    performClick();
                // Snaps to the nearer screen edge once the finger lifts.
                setX(getAutoX(getX()));
                break;
        }
        // Every event is consumed, so clicks reach the listener only through the performClick call
        // above.
        return true;
    }

    /**
     * Screen position on ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    public float mRawX;

    public float mRawY;

    public void checkNeedShow() {
        // Returns early when no visibility change is pending.
        if (mViewFlag == -1) return;
        // A pending change is applied only once no countdown is running; after it is applied, the
        // flag is cleared and the position is read again.
        if (!RewardCountDownManager.getInstance().isCountingDown()) {
            if (mViewFlag == View.VISIBLE)
                setVisibility(VISIBLE);
            if (mViewFlag == View.GONE) {
                setVisibility(GONE);
            }
            mViewFlag = -1;
            checkPosition();
        }
    }

    public void setPageSource(String pageSource) {
        mPageSource = pageSource;
    }
}
