/*
 * Drives the pulsing online dot on the ring screen from the animator's float value v: the dot's
 * scale is 1 + 0.5v on both axes and its alpha is 1 - v.
 */
package app.videocall.ui;

import android.animation.ValueAnimator;

import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public final class RingPulseAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final RingDialogActivity activity;

    public RingPulseAnimator(RingDialogActivity act) {
        this.activity = act;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        RingDialogActivity activity2 = activity;
        Float value = (Float) animation.getAnimatedValue();
        // For v = 0.4, scale is 1.2 and alpha is 0.6.
        activity2.binding.onlineDot.setScaleX((float) (((double) value.floatValue()) * 0.5d + 1.0d));
        activity2.binding.onlineDot.setScaleY((float) (((double) value.floatValue()) * 0.5d + 1.0d));
        activity2.binding.onlineDot.setAlpha(1.0f - value.floatValue());
    }
}
