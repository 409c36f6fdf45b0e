/*
 * Scatters six avatar images at random spots over the upper four fifths of the view and fades each
 * one in and out, over and over, while the window is visible. A background HandlerThread picks
 * each head's size and position. The main-thread handler then applies them, adds the view the
 * first time and starts its fade. When a fade ends, the item goes back to the background thread
 * for a new spot. The first size change loads the heads, visibility changes pause or resume the
 * cycle, and a detach quits the thread, which onAttachedToWindow starts again.
 */
package com.galtavik.happy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageBinding2;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MatchImageView extends FrameLayout {

    /**
     * Message codes: the 100x ones go to threadHandler and run on the calculation thread, while
     * ADD_VIEW goes to uiHandler on the main thread.
     */
    private static final int INIT_CHILD_VIEW = 1001;
    private static final int CALCULATION_LOCATION = 1002;
    private static final int RESUME_ANIMATOR = 1003;
    private static final int ADD_VIEW = 2001;

    private Handler uiHandler;
    private Handler threadHandler;

    /**
     * Horizontal (16 dip) and vertical (10 dip) gaps kept clear between a head and the view's
     * edges when a spot is picked.
     */
    private int fixSpace;
    private int heightFixSpace;
    private List<HeadItem> headItemList;

    /**
     * Written from the main thread in onWindowVisibilityChanged and read on the calculation
     * thread, hence atomic; CALCULATION_LOCATION places items only while it is true.
     */
    private AtomicBoolean visibility;

    private HandlerThread calculationThread;

    /**
     * Set in onSizeChanged and read on the calculation thread to bound the random positions.
     */
    private int width;
    private int height;

    private boolean childViewsLoaded;

    public MatchImageView(Context context) {
        super(context);
        init();
    }

    public MatchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fixSpace = AppUtils.dipToPx(getContext(), 16);
        heightFixSpace = AppUtils.dipToPx(getContext(), 10);
        visibility = new AtomicBoolean(false);
        headItemList = new ArrayList<>();
        // The thread is started here so threadHandler exists before the first onSizeChanged queues
        // work on it.
        startCalculationThread();
        uiHandler = new Handler(Looper.getMainLooper(), uiCallback);
    }

    /**
     * Per-head state handed between threads: size and margins are written on the calculation
     * thread and copied into layout params on the main thread. The animator field is null once a
     * fade has ended and the item is waiting for a new spot.
     */
    public class HeadItem {
        public View view;
        public Animator animator;
        public int width;
        public int height;
        public int topMargin;
        public int startMargin;
    }


    /**
     * Builds one fade cycle in which alpha goes 0, 1, 0 over a random 4000 to 7000 ms. On end it
     * clears the item's animator, marking it idle for RESUME_ANIMATOR, and sends the item back for
     * a new location, which keeps the loop going.
     */
    private Animator loadAnimation(final HeadItem item) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(item.view, "alpha", 0, 1, 0f);

        long duration = (long) (Math.random() * 3000) + 4000;
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                item.animator = null;
                threadHandler.sendMessage(threadHandler.obtainMessage(CALCULATION_LOCATION, item));
            }
        });
        return animator;
    }

    private Handler.Callback threadCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_CHILD_VIEW:
                    // Runs at most once, so repeated size changes do not add a second set of
                    // heads.
                    if (childViewsLoaded) {
                        break;
                    }
                    childViewsLoaded = true;
                    List<Integer> imageList = new ArrayList<>();
                    imageList.add(R.drawable.head_1);
                    imageList.add(R.drawable.head_2);
                    imageList.add(R.drawable.head_3);
                    imageList.add(R.drawable.head_4);
                    imageList.add(R.drawable.head_5);
                    imageList.add(R.drawable.head_6);
                    loadHead(imageList);
                    break;
                case CALCULATION_LOCATION:
                    HeadItem item = (HeadItem) msg.obj;
                    // While hidden, the item is not placed again and keeps whatever animator it
                    // had; RESUME_ANIMATOR picks up only items whose animator is null.
                    if (visibility.get()) {
                        int baseSize = AppUtils.dipToPx(24);
                        // delta is the side of the square head, between baseSize and 1.2 times it.
                        int delta = (int) ((Math.random() * 0.2 + 1) * baseSize);
                        // Top lands between delta + heightFixSpace and height * 4/5 - delta -
                        // heightFixSpace; for height 1000, delta 60 and heightFixSpace 30 that is
                        // random * 620 + 90, so from 90 up to 710.
                        int top = (int) (Math.random() * (height * 4 / 5 - delta * 2 - 2 * heightFixSpace) + delta + heightFixSpace);
                        // The start margin likewise keeps delta + fixSpace from each side: width
                        // 1080, delta 60 and fixSpace 48 give random * 864 + 108, so from 108 up
                        // to 972.
                        int start = (int) ((Math.random() * (width - delta * 2 - 2 * fixSpace) + delta + fixSpace));

                        item.width = delta;
                        item.height = delta;
                        item.topMargin = top;
                        item.startMargin = start;
                        // A fresh animator is needed because the previous one was cleared on end;
                        // for a newly loaded head this replaces the one made in loadHead.
                        item.animator = loadAnimation(item);
                        // The random 1000 to 2500 ms delay staggers when the heads reappear.
                        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(ADD_VIEW, item),
                                (long) (Math.random() * 1500) + 1000);
                    }
                    break;
                case RESUME_ANIMATOR:
                    // Only idle items, whose fade has ended, are queued again; an item with a
                    // pending or running animator is left alone.
                    for (HeadItem headItem : headItemList) {
                        if (headItem.animator == null) {
                            threadHandler.sendMessage(threadHandler.obtainMessage(CALCULATION_LOCATION, headItem));
                        }
                    }
            }
            return true;
        }
    };

    private Handler.Callback uiCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ADD_VIEW) {
                HeadItem item = (HeadItem) msg.obj;
                // The cast holds because loadHead gives every head FrameLayout params.
                LayoutParams params = (LayoutParams) item.view.getLayoutParams();
                params.width = item.width;
                params.height = item.height;
                params.topMargin = item.topMargin;
                params.setMarginStart(item.startMargin);
                item.view.setLayoutParams(params);
                // A head is added on its first placement only; later passes just move and resize
                // it through its params.
                if (item.view.getParent() == null) {
                    addView(item.view);
                }
                // Starting the fade here, after the delay, is what later sends the item back
                // through loadAnimation's end listener.
                item.animator.start();
            }
            return true;
        }
    };

    /**
     * Wraps each drawable id in a HeadItem holding an inflated image view that starts fully
     * transparent, then queues it for placement. When reached from INIT_CHILD_VIEW, this runs on
     * the calculation thread.
     */
    public void loadHead(List<Integer> headResIds) {
        for (Integer resId : headResIds) {
            HeadItem item = new HeadItem();
            ImageBinding2 headBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_head, null, false);
            headBinding.imageView.setImageResource(resId);
            item.view = headBinding.imageView;

            LayoutParams layoutParams =
                    new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.view.setAlpha(0);
            item.view.setLayoutParams(layoutParams);
            item.animator = loadAnimation(item);
            headItemList.add(item);
            threadHandler.sendMessage(threadHandler.obtainMessage(CALCULATION_LOCATION, item));
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // Every size change queues INIT_CHILD_VIEW, which loads the six heads only on its first run.
        threadHandler.sendMessage(threadHandler.obtainMessage(INIT_CHILD_VIEW));
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visibility.set(visibility == View.VISIBLE);
        // Showing the window resumes idle heads. Hiding drops queued placements and a pending
        // first load, so nothing new is scheduled while hidden; only messages on threadHandler are
        // cleared.
        if (visibility == View.VISIBLE) {
            threadHandler.sendMessage(threadHandler.obtainMessage(RESUME_ANIMATOR));
        } else {
            threadHandler.removeMessages(INIT_CHILD_VIEW);
            threadHandler.removeMessages(CALCULATION_LOCATION);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // calculationThread is null only after a detach, so re-attaching gets a new thread and a
        // new threadHandler.
        if (calculationThread == null) {
            startCalculationThread();
        }
    }

    private void startCalculationThread() {
        calculationThread = new HandlerThread("match image");
        calculationThread.start();
        threadHandler = new Handler(calculationThread.getLooper(), threadCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Quitting the looper discards messages still queued on the thread.
        calculationThread.quit();
        calculationThread = null;
    }
}
