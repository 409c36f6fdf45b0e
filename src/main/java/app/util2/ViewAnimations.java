/*
 * Static helpers that build and start property animations on the views of a live call screen
 * binding. The generic builders return unstarted animators for alpha, translation, scale, pulse
 * and counting text, which callers start alone or combine with playTogetherSet and
 * playSequentiallySet. The screen-level methods, such as toggleBottomBar, chain fadeViews,
 * translateViewsY, slideButtons and toggleFloat on the same binding views, so they share those
 * views' alpha, translation and visibility. Many of these animations run for 300 ms.
 * enableDurationScale reads the animator duration scale through reflection and forces it to 1 when
 * it is zero.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.config.AppConfig;
import app.databinding.EditSwitchBinding;
import app.databinding.LiveCallBinding;
import app.billing.gems.SessionManager;

import com.galtavik.happy.MiApp;

import java.lang.reflect.Field;
import java.util.List;

public class ViewAnimations {

    /**
     * Shared linear interpolator, created once when the class loads.
     */
    public static final Interpolator linearInterpolator;

    static {
        new FastOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new AccelerateInterpolator();
        new DecelerateInterpolator();
        linearInterpolator = new LinearInterpolator();
    }

    public static ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Fades a view in or out with its ViewPropertyAnimator and leaves it VISIBLE or GONE at the
     * end through VisibilityAnimatorListener.
     */
    public static void fadeVisibility(final View view, final boolean visible) {

        float fromAlpha = visible ? 0 : 1;
        float toAlpha = visible ? 1 : 0;


        final int targetVisibility = visible ? View.VISIBLE : View.GONE;
        // The animation is skipped only when the view already has both the target visibility and
        // the target alpha. Otherwise alpha jumps to the start value first, so the fade always
        // covers the full range: hiding a view at alpha 0.5 first snaps it to 1.
        if (targetVisibility != view.getVisibility() || view.getAlpha() != toAlpha) {
            view.setAlpha(fromAlpha);
            view.animate()
                    .alpha(toAlpha)
                    .setListener(new VisibilityAnimatorListener(visible, view, targetVisibility))
                    .start();
        }
    }

    /**
     * Returns an unstarted 300 ms animator that runs from the view's current alpha to toAlpha. The
     * view is made VISIBLE on start even when fading to 0 and is never set back, so a view hidden
     * this way ends transparent but still takes part in layout.
     */
    public static Animator fadeAlphaAnimator(final View view, float toAlpha) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getAlpha(), toAlpha);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.setDuration(300);
        return valueAnimator;
    }

    /**
     * Builds an unstarted alpha animator through the given values over duration ms; for example,
     * values 1 and 0 fade the view out.
     */
    public static ObjectAnimator alphaObjectAnimator(View view, int duration, Interpolator interpolator, Animator.AnimatorListener listener, float... values) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * The range is fixed rather than read from the view. Showing moves from 0 to offset, and
     * hiding moves from offset back to 0, so a positive offset pushes the view down when shown.
     */
    public static Animator translationYAnimator(boolean isShow, View floatView, int offset) {

        float start = isShow ? 0 : (float) offset;
        float end = isShow ? (float) offset : 0;

        ValueAnimator translationAnimator = ValueAnimator.ofFloat(start, end);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                floatView.setTranslationY(y);
            }
        });
        translationAnimator.setDuration(300);
        return translationAnimator;
    }

    /**
     * Wraps the animators in an unstarted set that starts them all at once.
     */
    public static AnimatorSet playTogetherSet(Animator... animators) {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * The same values drive scaleX and scaleY, so the view scales uniformly.
     */
    public static ObjectAnimator scaleAnimator(View view, int duration, Interpolator interpolator, Animator.AnimatorListener listener, float... values) {

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, values);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
        ObjectAnimator scaleEffect = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        scaleEffect.setInterpolator(interpolator);
        scaleEffect.setDuration(duration);
        return scaleEffect;
    }

    /**
     * Wraps the animators in an unstarted set where each one starts when the previous one ends.
     */
    public static AnimatorSet playSequentiallySet(Animator... animators) {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        return animatorSet;
    }

    /**
     * Builds an unstarted animation of duration ms that combines a scale curve with a rotation
     * wobble that flips sign every tenth of the run and settles at 0. For example, with sudden
     * 1.3, drop 0.9 and duration 1000, the scale reaches 1.3 at 250 ms, stays at 0.9 from 500 to
     * 750 ms and returns to 1 at 1000 ms.
     */
    public static Animator pulseAnimator(View view, float sudden, float drop, float angle, long duration) {

        // Scale to sudden, hold at drop, then return to the original size
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, sudden),
                Keyframe.ofFloat(0.5f, drop),
                Keyframe.ofFloat(0.75f, drop),
                Keyframe.ofFloat(1f, 1f)
        );

        // Same keyframes as the X axis, so the pulse keeps the view's proportions.
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, sudden),
                Keyframe.ofFloat(0.5f, drop),
                Keyframe.ofFloat(0.75f, drop),
                Keyframe.ofFloat(1f, 1f)
        );

        // Shake by rotating slightly
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -angle),
                Keyframe.ofFloat(0.2f, angle),
                Keyframe.ofFloat(0.3f, -angle),
                Keyframe.ofFloat(0.4f, angle),
                Keyframe.ofFloat(0.5f, -angle),
                Keyframe.ofFloat(0.6f, angle),
                Keyframe.ofFloat(0.7f, -angle),
                Keyframe.ofFloat(0.8f, angle),
                Keyframe.ofFloat(0.9f, -angle),
                Keyframe.ofFloat(1f, 0f)
        );

        // Combine into an object animator
        ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view, pvhScaleX, pvhScaleY, pvhRotation
        );
        pulseAnimator.setDuration(duration);

        return pulseAnimator;
    }

    /**
     * The values are absolute translationY positions in pixels, not offsets from the current one.
     */
    public static ObjectAnimator translationYObjectAnimator(View view, int duration, Interpolator interpolator, Animator.AnimatorListener listener, float... values) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Counts a text view through the given float values, showing whole numbers only.
     */
    public static Animator textCountAnimator(TextView textView, int duration, Interpolator interpolator, float... values) {


        ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float f = (Float) animation.getAnimatedValue();
                // longValue truncates, so 37.8 shows as 37; the last frame shows the end value.
                textView.setText(String.valueOf(f.longValue()));

            }
        });
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(duration);

        return valueAnimator;
    }

    /**
     * Returns null for anchors. When hiding (false) it returns the gift guide. When showing (true)
     * it returns the guide only while the video_gift_guide_has_show flag is false, and null after
     * that. fadeViews skips null views, so a null result leaves the guide alone.
     */
    public static View getGuideView(LiveCallBinding binding, boolean isShowSlideButton) {
        if (SessionManager.isCurrentUserAnchor()) return null;

        return isShowSlideButton && !AppConfig.getInstance().
                getBooleanConfig("video_gift_guide_has_show")
                ? binding.bottomBar.giftGuide
                : (isShowSlideButton ? null : binding.bottomBar.giftGuide);

    }

    /**
     * bottomHeight is the gap between the action layout's bottom edge and the bottom of the
     * screen. The result is y minus the edit-switch container's height, plus that gap, minus 10
     * dp. Example: screen 2000 px, action layout top at 1800 and height 150 give a gap of 50; then
     * y 400, container 120 and 10 dp = 30 px give 400 - 120 + 50 - 30 = 300.
     */
    public static int computeGuideY(LiveCallBinding binding, int y) {

        int location[] = new int[2];
        binding.bottomBar.actionLayout.getLocationInWindow(location);
        int screenHeight = MiApp.instance.getResources().getDisplayMetrics().heightPixels;
        int bottomHeight = screenHeight - (location[1] + binding.bottomBar.actionLayout.getHeight());
        int localY = y - ((EditSwitchBinding) binding.bottomBar.editSwitchLayout.getBinding()).container.getHeight() + bottomHeight - AppUtils.dipToPx(MiApp.instance, 10);

        return localY;
    }

    /**
     * Moves the overlay and hint text together over 300 ms, each starting from its current
     * translation. When visible is true, both go down to the overlay's height plus 16 dp;
     * otherwise both return to 0. Both targets use the overlay's height, so with a 200 px overlay
     * and 16 dp = 48 px, the hint also goes to 248.
     */
    public static void slideButtons(final LiveCallBinding binding, boolean visible) {

        final int offset = AppUtils.dipToPx(MiApp.instance, 16);
        if (visible) {
            final ObjectAnimator animator = translationYObjectAnimator(binding.overlayLayout, 300, new LinearInterpolator(), null,
                    binding.overlayLayout.getTranslationY(), binding.overlayLayout.getHeight() + offset);


            playTogetherSet(
                    translationYObjectAnimator(binding.hintText, 300, new LinearInterpolator(), null,
                            binding.hintText.getTranslationY(), binding.overlayLayout.getHeight() + offset),
                    animator
            ).start();
        } else {

            final ObjectAnimator animator = translationYObjectAnimator(binding.overlayLayout, 300, new LinearInterpolator(), null,
                    binding.overlayLayout.getTranslationY(), 0);


            playTogetherSet(
                    translationYObjectAnimator(binding.hintText, 300, new LinearInterpolator(), null,
                            binding.hintText.getTranslationY(), 0),
                    animator
            ).start();
        }
    }

    /**
     * Reads ValueAnimator's private static duration scale by reflection. The value stays -1 if the
     * read fails, so the write is tried only when the scale was read as exactly 0. A scale of 0
     * makes animators jump to their end values, and setting it to 1 lets the animations here play.
     * Reflection errors are printed and otherwise ignored.
     */
    public static void enableDurationScale() {

        float factor = -1;
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            factor = field.getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (factor == 0f) {
            try {
                Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
                field.setAccessible(true);
                field.setFloat(null, 1.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When realVisible is true, fades the action bar to 0, hides the control bar and guide, slides
     * the overlay and hint down, and stops the float layout. When it is false, it fades the action
     * bar back to 1, shows the control bar and (per getGuideView) the guide, returns the overlay
     * and hint to 0, and starts the float layout.
     */
    public static void toggleBottomBar(LiveCallBinding binding, boolean realVisible) {

        if (realVisible) {
            ViewAnimations.fadeAlphaAnimator(binding.bottomBar.actionLayout, 0).start();
            ViewAnimations.fadeViews(false, binding.bottomBar.controlLayout, ViewAnimations.getGuideView(binding, false));

        } else {
            ViewAnimations.fadeAlphaAnimator(binding.bottomBar.actionLayout, 1).start();
            ViewAnimations.fadeViews(true, binding.bottomBar.controlLayout, ViewAnimations.getGuideView(binding, true));

        }

        ViewAnimations.slideButtons(binding, realVisible);
        ViewAnimations.toggleFloat(binding, realVisible);
    }

    /**
     * Scrolls the chat to the bottom at once, then starts the animation after a 500 ms delay. The
     * animated view scales through 1, 1.2 and 1 over 1000 ms. With repeat count 2 it plays three
     * times, running backwards on the middle pass. The action runs once, after the last pass.
     */
    public static ValueAnimator bounceScrollAnimator(final LiveCallBinding binding, final io.reactivex.functions.Action action) {

        binding.chatPanel.scrollView.fullScroll(View.FOCUS_DOWN);
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(1f, 1f, 1.2f, 1f, 1f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Made visible on the first update after the start delay, not when the animator is
                // created.
                if (binding.chatPanel.animatedView.getVisibility() != View.VISIBLE) {
                    binding.chatPanel.animatedView.setVisibility(View.VISIBLE);
                }
                float value = (float) animation.getAnimatedValue();
                binding.chatPanel.animatedView.setScaleX(value);
                binding.chatPanel.animatedView.setScaleY(value);
                // Scrolls the chat up by 10 px on every frame, so the total scroll depends on the
                // frame rate, not on the animated value.
                binding.chatPanel.scrollView.scrollBy(0, -10);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Errors from the action are printed and swallowed, so the end callback does
                    // not throw.
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mValueAnimator.setStartDelay(500);
        mValueAnimator.setDuration(1000);
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mValueAnimator.setRepeatCount(2);
        mValueAnimator.start();
        return mValueAnimator;
    }

    /**
     * Moves the animated view from its current y to the absolute y given by AppUtils.dp2px(120)
     * over 200 ms, then runs the action. The view moves upward only if it starts below that
     * position.
     */
    public static ValueAnimator moveUpAnimator(final LiveCallBinding binding, final io.reactivex.functions.Action action) {

        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(binding.chatPanel.animatedView.getY(), AppUtils.dp2px(120));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (float) animation.getAnimatedValue();
                binding.chatPanel.animatedView.setY(value);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mValueAnimator.setDuration(200);
        mValueAnimator.start();
        return mValueAnimator;
    }

    /**
     * Loops forever in 2500 ms cycles, and only cancelling the returned animator stops it. The
     * nine values give eight 312.5 ms steps: alpha rises from 0.3 to 1 in the first step, stays at
     * 1, and drops back to 0.3 in the last step. frames must be non-empty, because the modulo
     * divides by its size.
     */
    public static ValueAnimator frameAnimator(final LiveCallBinding binding, final List<Bitmap> frames) {
        // A one-element array lets the anonymous listener advance the counter, since captured
        // locals must be effectively final.
        final int[] i = {0};
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0.3f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.3f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.chatPanel.frameImage.setAlpha(value);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Runs only at repeats, so the first cycle shows whatever bitmap the image view
                // already holds; after that the bitmaps rotate in list order.
                binding.chatPanel.frameImage.setImageBitmap(frames.get(i[0]++ % frames.size()));
            }
        });
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        mValueAnimator.setDuration(2500);
        mValueAnimator.start();
        return mValueAnimator;

    }

    /**
     * Starts a 300 ms animation of each view to the absolute translationY targetY; with no views
     * it does nothing.
     */
    public static void translateViewsY(int targetY, View... views) {

        final int duration = 300;
        if (views.length > 0) {
            for (View view : views) {
                view.animate().translationY(targetY).setDuration(duration).start();
            }
        }
    }

    /**
     * Showing fades each non-null view from 0 to 1, slides it to translationY 0 and makes it
     * VISIBLE at start. Hiding fades it from 1 to 0, slides it down by its height plus 16 dp and
     * sets it GONE at the end. The return value is true if any non-null view was passed, even when
     * none needed to move.
     */
    public static boolean fadeViews(final boolean isShow, View... views) {

        float fromAlpha;
        float toAlpha;
        int targetY = 0;
        final int duration = 300;
        boolean animated = false;

        if (views.length > 0) {
            for (final View view : views) {
                if (view == null) continue;
                fromAlpha = isShow ? 0 : 1f;
                toAlpha = isShow ? 1f : 0f;

                if (!isShow) {
                    // Only set when hiding, so showing always targets 0. Example: a 150 px view
                    // with 16 dp = 48 px moves to 198.
                    targetY = view.getHeight() + AppUtils.dipToPx(MiApp.instance, 16);
                }

                // The current translation is the only guard: a view already at the target position
                // is not touched, whatever its alpha or visibility.
                if (view.getTranslationY() != targetY) {
                    view.setAlpha(fromAlpha);
                    view.animate().alpha(toAlpha).setDuration(duration).start();
                    // The view's ViewPropertyAnimator holds a single listener, so this one
                    // replaces any listener set earlier on the same view, such as the one from
                    // fadeVisibility.
                    view.animate().translationY(targetY).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (!isShow) {
                                view.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            if (isShow) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }).start();
                }
                animated = true;
            }
        }
        return animated;
    }

    /**
     * Stops the float layout's motion when isShow is true and starts it otherwise, following
     * toggleBottomBar's flag.
     */
    public static void toggleFloat(LiveCallBinding binding, boolean isShow) {

        if (isShow) {
            binding.bottomBar.floatLayout.stopFloat();
        } else {
            binding.bottomBar.floatLayout.startFloat();
        }
    }
}
