/*
 * Plays a parsed SVGA animation by driving an SVGADrawable frame by frame from a ValueAnimator.
 * start always calls stop first, so at most one animator runs per instance, and the animator's end
 * sets the last frame, notifies the PlayerListener and clears the drawable. A null drawable or
 * video entity, as ImageLoader creates for missing files, makes start do nothing beyond stop.
 */
package app.image.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.image.player.Player;
import app.image.player.PlayerListener;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class AnimatedImage implements Player {

    public SVGADrawable drawable;
    public SVGAVideoEntity info;
    public PlayerListener listener;
    public ValueAnimator animator;

    public AnimatedImage(SVGADrawable drawable, SVGAVideoEntity videoItem) {
        this.drawable = drawable;
        // A new drawable is set to center-crop and marked not cleared.
        if (drawable != null) {
            drawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
            drawable.setCleared(false);
        }
        this.info = videoItem;
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Removing listeners before cancel keeps the cancelled animator from calling onFinish; calling
     * stop is safe before start.
     */
    public void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (drawable != null) {
            drawable.setCleared(true);
        }
    }

    @Override
    public void start() {
        stop();
        if (drawable != null && info != null) {
            drawable.setCleared(false);
            // Values run from 0 to the frame count inclusive, and each update jumps the drawable
            // to that frame.
            animator = ValueAnimator.ofInt(0, info.getFrames());
            animator.setInterpolator(new LinearInterpolator());
            // Each frame gets 1000/FPS ms by integer division, plus one extra frame: at 20 FPS and
            // 40 frames that is 50 * 41 = 2050 ms.
            animator.setDuration(1000 / info.getFPS() * (info.getFrames() + 1));
            animator.setRepeatCount(0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int i = (Integer) animation.getAnimatedValue();
                    drawable.setCurrentFrame(i);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    drawable.setCurrentFrame(info.getFrames());
                    listener.onFinish();
                    drawable.setCleared(true);
                }
            });
            animator.start();
        }
    }

}
