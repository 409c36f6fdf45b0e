/*
 * Fades TextViews in and out with view property animations. A fade-in sets the text and shows the
 * view, and a fade-out hides it with GONE when the fade ends. Each call cancels any fade still
 * running on the view.
 */
package app.match.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public class TextViewFader {

    public void fadeOut(TextView textView) {
        if (textView.getVisibility() == View.GONE) {
            return;//已经隐藏
        }
        // Cancelling first stops a running fade-in from fighting this fade-out.
        textView.animate().cancel();
        textView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only when the fade ends, so the view keeps its layout space until
                // then.
                textView.setVisibility(View.GONE);
            }
        }).setDuration(500).start();
    }

    public void fadeInText(String text, TextView textView) {
        // Alpha goes to 0 before the view becomes visible, so the text does not flash at full
        // opacity.
        textView.animate().cancel();
        textView.setAlpha(0.0f);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        // This listener replaces the fade-out one, so the next run's end does not hide the view.
        textView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).setDuration(1000).start();
    }
}
