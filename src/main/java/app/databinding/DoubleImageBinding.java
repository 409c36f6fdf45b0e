/*
 * Abstract binding that pairs two image views with two text views inside one linear layout, each
 * exposed as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DoubleImageBinding extends ViewDataBinding {
    public final ImageView imgFirst;
    public final ImageView imgSecond;
    public final LinearLayout layout;
    public final TextView txtFirst;
    public final TextView txtSecond;

    /**
     * The two image views and the two text views are matched to first and second by argument
     * position alone.
     */
    public DoubleImageBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.imgFirst = imageView;
        this.imgSecond = imageView2;
        this.layout = linearLayout;
        this.txtFirst = textView;
        this.txtSecond = textView2;
    }
}
