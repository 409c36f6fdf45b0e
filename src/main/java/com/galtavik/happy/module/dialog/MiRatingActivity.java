/*
 * A five-star rating dialog that logs its show event and wires the close, submit and per-star taps
 * to separate listener classes. It also runs an endlessly repeating value animation whose updates
 * go to RatingAnimatorListener. selectStars holds the state shared with those listeners: the
 * chosen index and each star's drawable level. The animator is cancelled in onDestroy, and back
 * presses are ignored.
 */
package com.galtavik.happy.module.dialog;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import app.databinding.DialogRatingBinding;
import app.module.dialog.CloseRatingListener;
import app.module.dialog.RatingAnimatorListener;
import app.module.dialog.RateClickListener;
import app.module.dialog.RatingStarListener;
import app.analytics.AnalyticsEvents;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;

public class MiRatingActivity extends MiVideoChatActivity<DialogRatingBinding> {
    public ImageView[] starViews;
    public ValueAnimator ratingAnimator;
    public boolean isPremium = false;
    public int selectedStars = 0;

    @Override
    public void initViews() {
        AnalyticsEvents.logRawEvent("event_ratingn_dialog_show");
        isPremium = AppUtils.isRtlLayout();

        binding.ivClose.setOnClickListener(new CloseRatingListener(this));
        binding.tvSubmit.setOnClickListener(new RateClickListener(this));

        starViews = new ImageView[5];
        starViews[0] = binding.ivStar1;
        starViews[1] = binding.ivStar2;
        starViews[2] = binding.ivStar3;
        starViews[3] = binding.ivStar4;
        starViews[4] = binding.ivStar5;
        for (int i = 0; i < starViews.length; i++) {
            // Each star listener receives its zero-based position, from 0 for the first star to 4
            // for the last.
            starViews[i].setOnClickListener(new RatingStarListener(this, i));
        }

        // Counts from 0 to 190 (30 + 4 * 40) over 3000 ms and repeats without end, since -1 is
        // ValueAnimator.INFINITE.
        ratingAnimator = ValueAnimator.ofInt(0, 30 + 4 * 40);
        ratingAnimator.addUpdateListener(new RatingAnimatorListener(this));
        ratingAnimator.setDuration(3000);
        ratingAnimator.setRepeatCount(-1);
        ratingAnimator.start();
    }

    /**
     * index is zero-based. Stars before it get level 1, the star at it gets level 2, and those
     * after it get level 0, so index 2 gives levels 1, 1, 2, 0, 0. An index of 5 or more sets
     * every star to level 1, and a negative index sets every star to level 0.
     */
    public void selectStars(int index) {
        selectedStars = index;
        for (int i = 0; i < starViews.length; i++) {
            if (i < index) {
                starViews[i].setImageLevel(1);
            } else if (i == index) {
                starViews[i].setImageLevel(2);
            } else {
                starViews[i].setImageLevel(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling is needed because the animator repeats forever and would otherwise keep
        // calling its update listener after the screen is destroyed.
        if (ratingAnimator != null) {
            ratingAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.rating_dialog;
    }
}
