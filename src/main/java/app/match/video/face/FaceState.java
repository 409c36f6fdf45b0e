/*
 * Mutable state shared by the playback-face classes: the current binding and record, the last
 * video position, the Rx subscription and lazily decoded bitmaps.
 */
package app.match.video.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.databinding.LiveCallBinding;
import app.match.overlay.TextViewFader;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;

/**
 * 状态
 */
public class FaceState {

    public Bitmap background;
    public Bitmap placeholder;
    public TextViewFader helper;
    public LiveCallBinding binding;
    public RecordInfo recordInfo;
    public long position;
    public io.reactivex.disposables.Disposable subscription;

    public boolean paused = false;
    /**
     * True while the current record node has no face; PlaybackFaceUpdater acts only when the node
     * disagrees with it.
     */
    public boolean noFaceDetected = false;
    // the matched robot plays a recorded live video whose face track is followed
    public boolean alive;

    public FaceState() {

    }

    public final Bitmap loadBackground() {
        // Decoded once at half size in RGB_565 and reused until it is recycled.
        if (background == null || background.isRecycled()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            background = BitmapFactory.decodeResource(MiApp.instance.getResources(),
                    R.drawable.match_conn_default_bg, options);
        }
        return background;
    }

    /**
     * Disposes the subscription and detaches from the view, but keeps recordInfo, helper and the
     * cached bitmaps. Clearing noFaceDetected lets the next no-face node show the hint again.
     */
    public final void reset() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

        position = 0;
        if (binding != null && binding.bottomRight != null) {
            binding.bottomRight.removeAllViews();
        }
        binding = null;
        noFaceDetected = false;
    }

}
