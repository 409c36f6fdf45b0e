/*
 * Holds a toolbar, a title text and a recycler list for a subclass to fill once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Takes titleText first, then itemList and toolbar. Fields are assigned by name, so the order
     * matters only to callers.
     */
    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, RecyclerView itemList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
