/*
 * Update listener for the rating screen's hand hint. Each animated integer sets the hand's
 * horizontal offset and opacity and selects the star under it.
 */
package app.module.dialog;

import android.animation.ValueAnimator;

import app.databinding.DialogRatingBinding;
import app.util2.AppUtils;

import com.galtavik.happy.module.dialog.MiRatingActivity;

public class RatingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final MiRatingActivity activity;

    public RatingAnimatorListener(MiRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int imageTransPos = (Integer) valueAnimator.getAnimatedValue();
        // isPremium mirrors the movement by negating the offset.
        final int direction = activity.isPremium ? -1 : 1;
        // The hand stays fully opaque below 180. From 180 on, alpha is (190 - value) * 25; for
        // example, 180 gives 250, 185 gives 125 and 190 gives 0.
        if (imageTransPos < 180) {
            ((DialogRatingBinding) activity.binding).ivHand.setImageAlpha(255);
        } else {
            ((DialogRatingBinding) activity.binding).ivHand.setImageAlpha((190 - imageTransPos) * 25);
        }
        ((DialogRatingBinding) activity.binding).ivHand.setTranslationX(direction * AppUtils.dipToPx(imageTransPos));
        // Integer division by 45 turns the position into a star index; for example, 100 selects
        // index 2 and 180 selects index 4.
        activity.selectStars(imageTransPos / 45);
    }
}
