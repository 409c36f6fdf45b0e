/*
 * Click handler for one rating star. It hides the hand hint and the tap label, shows the submit
 * label, stops the hint animation and selects the clicked star.
 */
package app.module.dialog;

import android.animation.ValueAnimator;
import android.view.View;

import app.databinding.DialogRatingBinding;

import com.galtavik.happy.module.dialog.MiRatingActivity;

public final class RatingStarListener implements View.OnClickListener {
    public final MiRatingActivity activity;
    public final int stars;

    public RatingStarListener(MiRatingActivity miRatingActivity, int stars) {
        this.activity = miRatingActivity;
        this.stars = stars;
    }

    @Override
    public final void onClick(View view) {
        MiRatingActivity miRatingActivity = this.activity;
        int stars = this.stars;
        ((DialogRatingBinding) miRatingActivity.binding).ivHand.setVisibility(View.GONE);
        ((DialogRatingBinding) miRatingActivity.binding).tvTap.setVisibility(View.GONE);
        ((DialogRatingBinding) miRatingActivity.binding).tvSubmit.setVisibility(View.VISIBLE);
        // Cancelling the animation stops RatingAnimatorListener from overwriting the user's choice
        // on later frames. The animator may be null, so it is checked first.
        ValueAnimator valueAnimator = miRatingActivity.ratingAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // stars is the index fixed at construction, on the same scale that the animation passes to
        // selectStars.
        miRatingActivity.selectStars(stars);
    }
}
