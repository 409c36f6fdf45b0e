/*
 * Abstract binding for a video player layout: a cover image, a frame container, a progress bar and
 * an ExoVideoView, assigned by position from the second through fifth constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.video.ExoVideoView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ImageView cover;
    public final ProgressBar progressBar;
    public final FrameLayout videoContainer;
    public final ExoVideoView videoView;

    public VideoPlayerBinding(Object obj, View view, int i, TableLayout tableLayout, ImageView imageView, FrameLayout frameLayout, ProgressBar progressBar, ExoVideoView exoVideoView) {
        super(obj, view, i);
        this.cover = imageView;
        this.videoContainer = frameLayout;
        this.progressBar = progressBar;
        this.videoView = exoVideoView;
    }
}
