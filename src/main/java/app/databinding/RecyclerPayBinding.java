/*
 * Binds the payment list layout, made of a root LinearLayout, a RecyclerView and a pay button,
 * with no variables or expressions. The constructor locates the views once, passes the list and
 * the button to the parent binding, marks itself dirty and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

public class RecyclerPayBinding extends ButtonListBinding2 {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final LinearLayout rootLayout;

    static {
        VIEW_ID_MAP.put(R.id.pay_now, 2);
        // Slot numbers index the array from mapBindings: 1 for the list and 2 for the pay button,
        // with 0 as the root, hence the size of 3 below.
        VIEW_ID_MAP.put(R.id.recycle_view, 1);
    }
    public long dirtyFlags;

    public RecyclerPayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, VIEW_ID_MAP));
    }

    // mapBindings runs once; its result feeds both the super call and the root view
    private RecyclerPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (RecyclerView) bindings[1]);
        // Starts with all bits set; invalidateAll then narrows it to 1 until executeBindings
        // clears it to 0.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so callers see every variable as accepted even though nothing
        // is kept.
        return true;
    }

}
