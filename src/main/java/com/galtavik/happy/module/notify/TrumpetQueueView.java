/*
 * A banner view that plays queued ContactInfo notifications one at a time. While the host is
 * started, it subscribes to Trumpet chat events and enqueues each event's contact. enqueue signals
 * TrumpetHandler only when the queue was idle. setGift loads the contact's icon, fills in the
 * texts and posts TrumpetStartRunnable, or drops the item if the icon fails to load.
 * startOuterAnim slides the banner across with one mid-way pause, during which it either scrolls
 * the inner text or waits. At the end of the slide it removes the head item and signals the
 * handler again. ON_STOP disposes the subscription and clears the queue, and detaching cancels the
 * pending posts and the animators.
 */
package com.galtavik.happy.module.notify;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import app.databinding.AbstractScrollOptionsBinding;
import app.main.core.module.util.ChatHelper;
import app.chat.TrumpetHandler;
import app.chat.TrumpetStartRunnable;
import app.dialog2.EaseInterpolator;
import app.util2.AppUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.chat.ApiClient2;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.event.ChatEventTypeFilter;
import app.chat.model3.ContactInfo;

import com.live.veegopro.chat.R;

/**
 * trumpet logic
 */

public class TrumpetQueueView extends FrameLayout implements LifecycleObserver {
    /**
     * Speeds are in dp per second, since the durations are computed as dp * 1000 / speed in
     * milliseconds. For example, 60 dp of inner overflow takes 3000 ms, and 400 dp of outer travel
     * takes 400 ms.
     */
    private static final int INNER_SPEED = 20;
    private static final int SHORT_DELAY = 1000;
    private static final int LONG_DELAY = 4000;
    private static final int OUTER_SPEED = 1000;

    public TrumpetHandler queueHandler;
    public AbstractScrollOptionsBinding binding;
    /**
     * Limits each banner to one mid-way pause. setGift resets it before the next banner starts.
     */
    public boolean hasPaused;
    public boolean rtl;
    public ValueAnimator outerAnimator, innerAnimator;
    public Disposable disposable;

    public TrumpetQueueView(Context context) {
        this(context, null);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rtl = AppUtils.isRtlLayout();
        // The view stays hidden until the first outer animation frame, so the banner is never seen
        // in a stale position.
        setVisibility(INVISIBLE);
        binding = (AbstractScrollOptionsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_trumpet_queue, this, true);
        queueHandler = new TrumpetHandler(this);
    }

    private int getHsvWidth() {
        return binding.scrollView.getWidth();
    }

    private int getScrollWidth() {
        return binding.leftLayout.getWidth();
    }

    private int getTextWidth() {
        return binding.rightLayout.getWidth();
    }

    private int getRootWidth() {
        return binding.getRoot().getWidth();
    }

    private int getOuterStart() {
        // In LTR the banner starts just past the right edge of the root and ends fully off the
        // left edge. RTL swaps the two ends.
        return rtl ? -getScrollWidth() : getRootWidth();
    }

    public final int getInnerStart() {
        // In LTR the text layout moves from 0 to hsvWidth - textWidth, which is negative when the
        // text overflows, so it scrolls left until its end is visible. RTL runs the reverse path.
        return rtl ? (getHsvWidth() - getTextWidth()) : 0;
    }

    private int getOuterEnd() {
        return rtl ? getRootWidth() : -getScrollWidth();
    }

    private int getInnerEnd() {
        return rtl ? 0 : getHsvWidth() - getTextWidth();
    }

    /**
     * The pause point is where the left layout is centred. For example, with a root of 1000 and a
     * banner of 600, LTR pauses once x drops below 200 and RTL once it rises above 200. A
     * full-width banner pauses just past x = 0.
     */
    private boolean reachPausePoint(int value) {
        if (rtl) {
            if (getScrollWidth() == getRootWidth()) {
                return value > 0;
            }
            return value > (getRootWidth() - getScrollWidth()) / 2;
        }
        if (getScrollWidth() == getRootWidth()) {
            return value < 0;
        }
        return value < (getRootWidth() - getScrollWidth()) / 2;
    }

    private void startInnerAnim() {
        innerAnimator = ValueAnimator.ofInt(getInnerStart(), getInnerEnd());
        innerAnimator.setInterpolator(new LinearInterpolator());
        innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                binding.rightLayout.setX(value);
                // After the text reaches its last position, the outer slide resumes one second
                // later.
                if (value == getInnerEnd()) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            outerAnimator.resume();
                        }
                    }, SHORT_DELAY);
                }
            }
        });
        // The inner duration comes from the overflow width in dp, so longer texts scroll for
        // proportionally longer at the same speed.
        float ratio = DensityUtil.px2dp(getTextWidth() - getHsvWidth());
        int duration = (int) (ratio * 1000 / INNER_SPEED);
        innerAnimator.setDuration(duration);
        innerAnimator.start();
    }

    public final void startOuterAnim() {
        outerAnimator = ValueAnimator.ofInt(getOuterStart(), getOuterEnd());
        outerAnimator.setInterpolator(new EaseInterpolator());
        outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Becomes visible on the first frame, after the banner has been placed at its
                // start position off-screen.
                setVisibility(VISIBLE);
                int value = (int) animation.getAnimatedValue();
                binding.leftLayout.setX(value);
                // Before the pause in LTR, alpha grows from 0 at x = rootWidth to 1 at x =
                // rootWidth - scrollWidth as the banner enters. Otherwise it is (scrollWidth + x)
                // / scrollWidth, which reaches 0 at x = -scrollWidth as the banner leaves.
                if (!hasPaused && !rtl) {
                    setAlpha((getRootWidth() - value) * 1f / getScrollWidth());
                } else {
                    setAlpha((getScrollWidth() + value) * 1f / getScrollWidth());
                }
                // Pause once in the middle; scroll the text first if it fills the whole width
                if (reachPausePoint(value) && !hasPaused) {
                    hasPaused = true;
                    outerAnimator.pause();
                    // Only a banner as wide as the root scrolls its inner text; narrower banners
                    // hold for LONG_DELAY instead.
                    if (getScrollWidth() == getRootWidth()) {
                        startInnerAnim();
                    } else {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                outerAnimator.resume();
                            }
                        }, LONG_DELAY);
                    }
                }
                if (value == getOuterEnd()) {
                    // The finished item stays at the head of the queue until this point, so
                    // removing it here and sending message 0 moves on to the next entry.
                    queueHandler.queue.poll();
                    queueHandler.sendEmptyMessage(0);
                }
            }
        });
        float ratio = DensityUtil.px2dp(getRootWidth() + getScrollWidth());
        int duration = (int) (ratio * 1000 / OUTER_SPEED);
        outerAnimator.setDuration(duration);
        outerAnimator.start();
    }

    public void enqueue(ContactInfo contactInfo) {
        queueHandler.queue.add(contactInfo);
        // The queue still holds the banner that is playing. A size of 1 after adding means nothing
        // was active, so the handler must be started here; otherwise the running banner's end
        // moves to the next item.
        if (queueHandler.queue.size() == 1) {
            queueHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is intercepted, so the banner's children never receive touch events.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering with the host's lifecycle makes start and stop, through the generated
        // adapter, follow ON_START and ON_STOP.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (getHandler() != null) {
            // Clears the delayed resume and start runnables posted through this view, so none of
            // them runs on cancelled animators after detach.
            getHandler().removeCallbacksAndMessages(null);
        }
        if (outerAnimator != null) {
            outerAnimator.cancel();
        }
        if (innerAnimator != null) {
            innerAnimator.cancel();
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleRegistry) ((LifecycleOwner) getContext()).getLifecycle()).removeObserver(this);
        }
        super.onDetachedFromWindow();
    }

    public void setGift(final ContactInfo ci) {
        ChatHelper.loadBitmap(getContext(), ci.email, new InnerAnimListener(this) {

            @Override
            public void onResourceReady(Object bitmap, Transition anim) {
                // On a successful load, the pause flag is reset and the texts are filled in before
                // the slide is scheduled 10 ms later. The runnable is given this listener, which
                // holds the view.
                if (bitmap != null && binding.iconImage != null) {
                    binding.iconImage.setImageBitmap((Bitmap) bitmap);
                    setVisibility(INVISIBLE);
                    hasPaused = false;
                    binding.titleText.setText(ci.name);
                    binding.subtitleText.setText(ci.phone);
                    postDelayed(new TrumpetStartRunnable(this), 10);
                } else {
                    // A failed icon load skips the contact the same way a finished banner does.
                    queueHandler.queue.poll();
                    queueHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The icon load of one banner; once the icon is set, TrumpetStartRunnable starts queueView's
     * slide.
     */
    public abstract static class InnerAnimListener extends SimpleTarget {
        public final TrumpetQueueView queueView;

        public InnerAnimListener(TrumpetQueueView queueView) {
            this.queueView = queueView;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        // Events arrive on the main thread and only Trumpet events pass the filter. Contacts that
        // are null are dropped.
        disposable = ApiClient2.events().sourceOnMain()
                .filter(new ChatEventTypeFilter(ChatEventType.Trumpet))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ChatEvent chatEvent = (ChatEvent) o;
                        ContactInfo contactInfo = chatEvent.contactInfo;
                        if (contactInfo != null) {
                            enqueue(contactInfo);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The error is cast and then ignored. RxJava ends the subscription after
                        // an error, so no further events are queued until the next ON_START.
                        Throwable e = (Throwable) o;
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the queue discards waiting items and the current head. Removing message 0
        // cancels a pending handler step.
        queueHandler.queue.clear();
        queueHandler.removeMessages(0);
    }
}
