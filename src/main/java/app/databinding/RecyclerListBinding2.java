/*
 * Abstract binding for a list screen: a OneRecyclerView plus an empty-state ConstraintLayout and
 * its message text, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final OneRecyclerView recyclerView;
    public final ConstraintLayout emptyContainer;
    public final TextView emptyText;
    
    /**
     * The leading ImageView is accepted but kept in no field; callers still have to pass it first
     * so the later views line up.
     */
    public RecyclerListBinding2(final Object o, final View view, final int n, final ImageView imageView, final OneRecyclerView recyclerView, final ConstraintLayout emptyContainer, final TextView emptyText) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }
}
