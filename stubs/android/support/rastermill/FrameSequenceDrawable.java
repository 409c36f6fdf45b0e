// Stand-in for android.support.rastermill.FrameSequenceDrawable (served by no registry): the members the app calls.
// It shows the first frame only; start() plays nothing and reports the sequence finished.
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public class FrameSequenceDrawable extends Drawable implements Animatable {

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    private final FrameSequence frameSequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect;
    private OnFinishedListener onFinishedListener;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        if (frameSequence == null) {
            throw new IllegalArgumentException();
        }
        this.frameSequence = frameSequence;
        srcRect = new Rect(0, 0, frameSequence.firstFrame.getWidth(), frameSequence.firstFrame.getHeight());
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frameSequence.firstFrame, srcRect, getBounds(), paint);
    }

    @Override
    public void start() {
        // Unlike the library, which calls the listener when playback of the frames ends, this
        // posts the call to the main looper at once, so it comes on a later main-thread turn after
        // start() returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onFinishedListener != null) {
                    onFinishedListener.onFinished(FrameSequenceDrawable.this);
                }
            }
        });
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isRunning() {
        // Always false, even right after start().
        return false;
    }

    @Override
    public int getIntrinsicWidth() {
        return srcRect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return srcRect.height();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
