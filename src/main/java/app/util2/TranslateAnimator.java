package app.util2;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shared looping "bounce" animations of the guide arrows: each loop of 1400 ms holds still, then
 * moves the view 50 px up and back.
 */
public final class TranslateAnimator {
    public static final TimeInterpolator interpolator = new LinearInterpolator();
    private static final TranslateAnimator INSTANCE = new TranslateAnimator();

    public ValueAnimator animator;
    public ObjectAnimator matchGuideAnimator;
    public ObjectAnimator filterGuideAnimator;
    private final Map<View, ObjectAnimator> translations = new WeakHashMap<>();

    public static TranslateAnimator getInstance() {
        return INSTANCE;
    }

    static ObjectAnimator bounce(View view) {
        ObjectAnimator bounce = ObjectAnimator.ofFloat(view, "translationY", 0.0F, 0.0F, 0.0F, -50.0F, 0.0F);
        bounce.setDuration(1400L);
        bounce.setRepeatMode(ValueAnimator.RESTART);
        bounce.setRepeatCount(ValueAnimator.INFINITE);
        bounce.setInterpolator(interpolator);
        bounce.start();
        return bounce;
    }

    /**
     * Starts the match guide bounce unless it is already running.
     */
    public void startBounce(View view) {
        if (this.matchGuideAnimator == null || !this.matchGuideAnimator.isRunning()) {
            this.matchGuideAnimator = bounce(view);
        }
    }

    public void stopFilterGuide() {
        if (this.filterGuideAnimator != null) {
            this.filterGuideAnimator.cancel();
            this.filterGuideAnimator = null;
        }
    }

    /**
     * Starts the bounce of this view unless it is already running.
     */
    public void startTranslation(View view) {
        ObjectAnimator running = this.translations.get(view);
        if (running == null || !running.isRunning()) {
            this.translations.put(view, bounce(view));
        }
    }

    public void stopTranslation(View view) {
        ObjectAnimator running = this.translations.remove(view);
        if (running != null) {
            running.cancel();
        }
    }
}
