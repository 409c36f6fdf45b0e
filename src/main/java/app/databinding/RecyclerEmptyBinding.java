/*
 * Holds a list layout's views for a subclass constructor to set once. These are a recycler view,
 * an empty view, header, footer, hint and action texts and a divider.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.EmptyView;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerEmptyBinding extends ViewDataBinding {
    public final EmptyView emptyView;
    public final OneRecyclerView recyclerView;
    public final TextView actionText;
    public final TextView footerText;
    public final TextView headerText;
    public final TextView hintText;
    public final View divider;

    /**
     * The four TextView parameters run headerText, footerText, hintText, actionText, unlike the
     * field order. divider comes first as a plain View.
     */
    public RecyclerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, EmptyView emptyView, OneRecyclerView recyclerView, TextView headerText,
        TextView footerText, TextView hintText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.hintText = hintText;
        this.divider = divider;
    }
}
