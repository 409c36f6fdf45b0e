/*
 * Abstract binding that exposes a screen's custom Toolbar and its OneRecyclerView list as non-null
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class ListToolbarBinding extends ViewDataBinding {

    @NonNull
    public final OneRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the recycler before the toolbar, matching the parameter order subclasses must follow.
     */
    public ListToolbarBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final OneRecyclerView recyclerView, final Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
