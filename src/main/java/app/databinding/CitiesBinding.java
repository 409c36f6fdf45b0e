/*
 * Binds a city-selection layout to the fields of CitiesBindingBase, with no bound variables. The
 * layout has three rows, each with a radio button, plus a cities frame and two text views. Views
 * are found by id through the static table and cast from their slots into the superclass, and
 * invalidateAll schedules a pass that only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class CitiesBinding extends CitiesBindingBase {

    /**
     * Maps each view id to its slot; slot 0 holds the tagged root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_1, 1);
        sViewsWithIds.put(R.id.rb_1, 2);
        sViewsWithIds.put(R.id.ll_2, 3);
        sViewsWithIds.put(R.id.rb_2, 4);
        sViewsWithIds.put(R.id.fl_cities, 5);
        sViewsWithIds.put(R.id.tv_cities, 6);
        sViewsWithIds.put(R.id.tv_add, 7);
        sViewsWithIds.put(R.id.ll_3, 8);
        sViewsWithIds.put(R.id.rb_3, 9);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public CitiesBinding(DataBindingComponent bindingComponent, View root) {
        // Size 10 is the root slot plus the nine id-mapped slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not table order: slot 5 (the cities
        // frame) comes first, and slots 7 and 6 come last.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (LinearLayout) bindings[1],
                (LinearLayout) bindings[3], (LinearLayout) bindings[8], (RadioButton) bindings[2],
                (RadioButton) bindings[4], (RadioButton) bindings[9], (TextView) bindings[7], (TextView) bindings[6]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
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
            // No expressions are bound, so the pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A non-zero flag keeps hasPendingBindings true until executeBindings runs.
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
