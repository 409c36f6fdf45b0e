/*
 * Keeps typed references to an image, a RelativeLayout, a FrameLayout and title and subtitle text
 * views for a data-binding layout. A subclass supplies them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeFrameBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout relativeLayout;
    public final FrameLayout frameLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The first ImageView argument becomes imageView; component, root and fieldCount are handed to
     * ViewDataBinding.
     */
    public RelativeFrameBinding(Object component, View root, int fieldCount, ImageView image, ImageView image2, LinearLayout layout, RelativeLayout relative,
                                FrameLayout frame, TextView title, TextView subtitle) {
        super(component, root, fieldCount);
        this.imageView = image;
        this.relativeLayout = relative;
        this.frameLayout = frame;
        this.titleText = title;
        this.subtitleText = subtitle;
    }
}
