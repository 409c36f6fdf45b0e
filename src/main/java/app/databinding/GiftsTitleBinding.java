/*
 * Binds a layout of a title text and a gifts LinearLayout to the fields of LinearTextBinding, with
 * no bound variables. The root sits in slot 0, and the two children are found by id. invalidateAll
 * marks the binding dirty, and the pass it schedules only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class GiftsTitleBinding extends LinearTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_gifts, 2);
    }

    public final LinearLayout rootLayout8;

    public long dirtyFlags = -1L;

    public GiftsTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds the root in slot 0 plus id-mapped slots 1 (title) and 2 (gifts).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GiftsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the superclass parameter order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.rootLayout8 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag used to locate the root.
        this.rootLayout8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Stays non-zero until the next pass, so hasPendingBindings reports true.
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
