/*
 * Holds a section's title, item list and divider views, each set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSectionBinding extends ViewDataBinding {
    public final View divider;
    public final RecyclerView itemList;
    public final TextView titleText;

    /**
     * A subclass passes the section's LinearLayout first, then itemList, titleText and divider in
     * that order.
     */
    public RecyclerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout sectionLayout, RecyclerView itemList, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.titleText = titleText;
        this.divider = divider;
    }
}
