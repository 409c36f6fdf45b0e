package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

/**
 * Binding for a layout with no binding expressions or variables; it only exposes the mapped views.
 */
public class TipsBinding extends RecyclerListBinding3 {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root view.
        viewIds.put(R.id.tips, 1);
        viewIds.put(R.id.tv_tips, 2);
        viewIds.put(R.id.iv_qa, 3);
        viewIds.put(R.id.orv, 4);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public TipsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 5 covers slots 0 to 4 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private TipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots appear out of sequence.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (OneRecyclerView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout tag so the root is not taken for a bound view on later lookups.
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * @return true if {@link #invalidateAll()} has been called without a subsequent call to
     * {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id even though nothing is stored, so callers cannot tell an id was
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // unhandled.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // non-observables.
        return false;
    }
}
