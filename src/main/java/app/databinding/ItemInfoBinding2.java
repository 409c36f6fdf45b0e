/*
 * Abstract binding for an item row with an icon, a title, a time label and a content text, stored
 * in the order the constructor receives them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding2 extends ViewDataBinding {
    public final ImageView imgIcon;
    public final TextView title;
    public final TextView tvTime;
    public final TextView txtContent;

    public ItemInfoBinding2(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.imgIcon = imageView;
        this.title = textView;
        this.tvTime = textView2;
        this.txtContent = textView3;
    }
}
