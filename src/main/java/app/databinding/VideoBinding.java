/*
 * Holds the views of a video call screen: a video player, an avatar, images, a scroll view and a
 * loading view. Two further views are looked up by id rather than passed in. No variables or
 * binding logic are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.NoFocusScrollView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;

public abstract class VideoBinding extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    public final ImageView imageView;
    public final NoFocusScrollView scrollView;
    public final ExoVideoView videoView;
    public final View loadingView;
    /** Views the call screen animates; looked up by id in the root. */
    public final View animatedView = getRoot().findViewById(com.live.veegopro.chat.R.id.animated_view);
    public final ImageView frameImage = getRoot().findViewById(com.live.veegopro.chat.R.id.frame_image);

    /**
     * Views arrive through the constructor, except the two looked up by id above.
     */
    public VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Guideline Guideline, com.galtavik.happy.ui.widgets.drawable.RoundedImageView avatarImage,
        ImageView imageView, ImageView imageView2, NoFocusScrollView scrollView, ExoVideoView videoView, View loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.videoView = videoView;
        this.loadingView = loadingView;
    }

}
