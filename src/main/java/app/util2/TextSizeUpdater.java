/*
 * Update listener that applies each animated float as the text view's size in scaled pixels, so a
 * float animator can grow or shrink text smoothly.
 */
package app.util2;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextSizeUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    public TextSizeUpdater(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }
}
