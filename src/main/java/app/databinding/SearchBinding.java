/*
 * Holds the views of a search screen: a clearable input inside a search layout, a recycler view
 * for results and an empty-state text. It declares no variables. A concrete binding passes the
 * four views through the constructor, which stores each one in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.ClearEditText;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {
    public final LinearLayout searchLayout;
    public final TextView emptyText;
    public final ClearEditText searchInput;
    public final OneRecyclerView recyclerView;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.galtavik.happy.ui.widgets.ClearEditText searchInput,
        LinearLayout searchLayout, OneRecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
