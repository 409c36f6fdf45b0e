/*
 * Provides typed access to a list row built on a ConstraintLayout, with title, subtitle, time,
 * count and status texts and an icon image, all stored once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final TextView timeText;

    public final TextView countText;

    public final TextView statusText;

    /**
     * The drawable parameter sits between subtitleText and iconImage; since both images are
     * ImageView, passing them in another order would compile and bind the wrong view.
     */
    public ConstraintItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ConstraintLayout rootLayout, TextView subtitleText, ImageView drawable, ImageView iconImage, TextView timeText, TextView countText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
    }
}
