/*
 * Abstract binding for an incoming message row: a name text, a rounded avatar image, a video image
 * and the bubble layout around the message.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ReceiverMessageBinding extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    public final LinearLayout bubbleLayout;
    public final TextView nameText;
    public final ImageView videoImage;

    /**
     * ReceiverMessageItemBinding passes these from slots 4, 1, 3 and 2 of its mapped views.
     */
    public ReceiverMessageBinding(Object obj, View view, int i, TextView textView, RoundedImageView roundedImageView, ImageView imageView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.nameText = textView;
        this.avatarImage = roundedImageView;
        this.videoImage = imageView;
        this.bubbleLayout = linearLayout;
    }
}
