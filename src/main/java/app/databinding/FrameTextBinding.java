/*
 * Exposes a frame container and a text view from its layout as final fields, fixed when the
 * binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    public final FrameLayout contentLayout;

    public final TextView contentText;

    /**
     * The frame and text arrive as the last two arguments, after drawingImage and info.
     */
    public FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView drawingImage, LinearLayout info, FrameLayout contentLayout, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.contentText = contentText;
    }
}
