/*
 * Holds a list section's title, icon, item list and "more" text views for a subclass to fill once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final RecyclerView itemList;
    public final TextView moreText;
    public final TextView titleText;

    /**
     * titleText and moreText are both TextView and sit first and last in the parameter list, so
     * passing them swapped still compiles.
     */
    public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ImageView iconImage, RecyclerView itemList, TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.moreText = moreText;
        this.titleText = titleText;
    }
}
