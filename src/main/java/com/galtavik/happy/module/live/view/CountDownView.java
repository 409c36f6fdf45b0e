/*
 * Shows a countdown of remaining whole intervals with a pop-in and a per-tick pulse animation.
 * start creates a CountDownTimer, pops the view in and notifies the start listener. Each tick
 * writes the remaining count, notifies mRemainListener when the count is 30, and replays the text
 * animation. When the timer finishes, the view is hidden and the finish listener is called. cancel
 * stops the timer and the text animation and fades the view out without calling the finish
 * listener.
 */
package com.galtavik.happy.module.live.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.SingleTextBinding;
import app.util2.ViewAnimations;

import com.live.veegopro.chat.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class CountDownView extends FrameLayout {

    private CountDownTimer countDownTimer;

    private AnimatorSet textAnimator;
    /**
     * Set true in start and false in cancel; it is not reset when the timer finishes.
     */
    private AtomicBoolean hasStart = new AtomicBoolean(false);

    /**
     * Length in milliseconds of the pop-in and of each text animation phase.
     */
    private int DURATION = 300;

    private CountDownListener countDownListener;

    private SingleTextBinding binding;

    private OnRemainListener mRemainListener;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_alarm, this, true);
    }

    /**
     * Default tick length, one second.
     */
    private final int COUNT_DOWN_INTERVAL = 1000;

    private CountDownTimer createCountDown(long start, long interval) {
        return new CountDownTimer(start, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down. With 1000 ms ticks, 9800 ms left shows 9 and 30500
                // ms left shows 30.
                int value = (int) (millisUntilFinished / interval);
                binding.textView.setText(String.valueOf(value));
                // Fires on any tick whose shown value is 30.
                if (value == 30 && mRemainListener != null)
                    mRemainListener.onRemain(value);
                playTextAnimator();
            }

            @Override
            public void onFinish() {
                // Hides at once, with no fade, and then notifies the listener.
                setVisibility(GONE);
                postCountDownFinish();
            }
        };
    }

    /**
     * The whole view fades and scales from 0 to 1, while the text scales from 0 to 1 with an
     * overshoot.
     */
    private void playCountDownAnimator() {
        setAlpha(0);
        setVisibility(View.VISIBLE);
        ViewAnimations.playTogetherSet(
                ViewAnimations.scaleAnimator(this, DURATION, new AccelerateDecelerateInterpolator(),
                        null, 0, 1),
                ViewAnimations.alphaObjectAnimator(this, DURATION, new AccelerateDecelerateInterpolator(),
                        null, 0, 1),
                ViewAnimations.scaleAnimator(binding.textView, DURATION,
                        new OvershootInterpolator(), null, 0, 1)
        ).start();
    }

    /**
     * Built once and reused on later ticks. Phase one scales the text from 0.4 to 1 and fades it
     * from 0.8 to 1. After a delay of 1000 - 2*300 = 400 ms, phase two scales it from 1 to 2 and
     * fades it through 0.3 to 0, for 1000 ms in all.
     */
    private void playTextAnimator() {
        if (textAnimator == null) {
            AnimatorSet firstSet = ViewAnimations.playTogetherSet(
                    ViewAnimations.scaleAnimator(binding.textView, DURATION,
                            new OvershootInterpolator(), null, 0.4f, 1),
                    ViewAnimations.alphaObjectAnimator(binding.textView, DURATION,
                            new OvershootInterpolator(), null, 0.8f, 1)
            );
            AnimatorSet secondSet = ViewAnimations.playTogetherSet(
                    ViewAnimations.scaleAnimator(binding.textView, DURATION,
                            new OvershootInterpolator(), null, 1, 2),
                    ViewAnimations.alphaObjectAnimator(binding.textView, DURATION,
                            new OvershootInterpolator(), null, 1, .3f, 0)
            );
            // The delay is fixed for a 1000 ms tick and does not follow the interval passed to
            // start.
            secondSet.setStartDelay(1000 - DURATION * 2);
            AnimatorSet set = ViewAnimations.playSequentiallySet(firstSet, secondSet);
            textAnimator = set;
        }
        // Cancelling before start makes each tick restart the pulse from the beginning.
        if (textAnimator.isRunning()) {
            textAnimator.cancel();
        }
        textAnimator.start();
    }

    private void postCountDownFinish() {
        if (countDownListener != null) {
            countDownListener.onCountDownFinish();
        }
    }

    private void postCountDownStart() {
        if (countDownListener != null) {
            countDownListener.onCountDownStart();
        }
    }

    /**
     * Does not call onCountDownFinish; only a timer that runs out does.
     */
    public void cancel() {
        if (textAnimator != null) {
            textAnimator.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        hasStart.set(false);
        ViewAnimations.fadeVisibility(this, false);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void setRemainListener(OnRemainListener listener) {
        mRemainListener = listener;
    }

    public void start(long start) {
        start(start, COUNT_DOWN_INTERVAL);
    }

    /**
     * Cancels any running timer first so only one ever ticks. onCountDownStart fires after the new
     * timer and the pop-in have started.
     */
    public void start(long start, long interval) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = createCountDown(start, interval);
        countDownTimer.start();
        playCountDownAnimator();
        postCountDownStart();
        hasStart.set(true);
    }

    public interface CountDownListener {
        void onCountDownFinish();

        void onCountDownStart();
    }

    public interface OnRemainListener {
        void onRemain(int value);
    }

}
