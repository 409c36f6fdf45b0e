/*
 * Gives a pull-to-refresh list screen typed access to its SwipeRefreshLayout, RecyclerView,
 * EmptyView, header text and a placeholder view, all fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtavik.happy.ui.widgets.EmptyView;

public abstract class RefreshListBinding extends ViewDataBinding {

    /**
     * Typed only as View, so any view class can fill this slot.
     */
    public final View placeholderView;

    public final EmptyView emptyView;

    public final RecyclerView listView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView headerText;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, View placeholderView, EmptyView emptyView, RecyclerView listView, SwipeRefreshLayout refreshLayout, TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderView = placeholderView;
        this.emptyView = emptyView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.headerText = headerText;
    }
}
