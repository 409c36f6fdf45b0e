/*
 * Holds a row layout's views: left and right texts, a right icon, a hint text, top and bottom
 * divider views and the root LinearLayout. The constructor takes them in alphabetical order of
 * field name. A subclass must follow that order, as DividerRowBinding does when it passes its
 * mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerHintBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final ImageView ivRight;
    public final LinearLayout rootLayout;
    public final View topDivider;
    public final TextView tvHint;
    public final TextView tvLeft;
    public final TextView tvRight;

    public DividerHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, ImageView ivRight, LinearLayout rootLayout, View topDivider,
        TextView tvHint, TextView tvLeft, TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.ivRight = ivRight;
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.tvHint = tvHint;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }
}
