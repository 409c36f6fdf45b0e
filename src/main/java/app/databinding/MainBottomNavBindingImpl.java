/*
 * Builds the main bottom-navigation binding from an inflated root: mapBindings collects four views
 * into an array using viewIdMap, the private constructor casts them into the base fields, tags the
 * root with this binding and marks everything dirty. dirtyFlags, guarded by synchronized(this),
 * records whether a rebind is pending, and executeBindings only clears it since there are no
 * variables to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.EnhanceBottomNavigationViewEx;

public class MainBottomNavBindingImpl extends MainBottomNavBinding {

    /**
     * Maps layout view ids to slots of the bindings array: the container to 1, the navigation to 2
     * and the countdown view to 3; slot 0 holds the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.fmt_container, 1);
        viewIdMap.put(R.id.btm_navi, 2);
        viewIdMap.put(R.id.cdv, 3);
    }

    public final FrameLayout rootLayout;

    public MainBottomNavBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Four is the array size, one more than the highest slot in viewIdMap, so index 3 stays in
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The views are mapped once and handed over as one array.
    private MainBottomNavBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (EnhanceBottomNavigationViewEx) bindings[2]
                , (CountDownView) bindings[3]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * This -1 initializer runs right after super returns and is then replaced by the value
     * invalidateAll sets at the end of the constructor.
     */
    public long dirtyFlags = -1;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Taking the lock only to reset the flag is enough here, as no views are updated.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
