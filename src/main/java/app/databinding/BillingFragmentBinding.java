/*
 * Binds a linear layout that hosts frame containers and two included layouts, and keeps both child
 * bindings in step with its own. The static tables assign five slots: root at 0, a frame at 1, the
 * included bindings at 2 and 3, the fragment container at 4. Invalidating, executing and checking
 * for pending work are passed on to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import androidx.databinding.DataBindingComponent;

public class BillingFragmentBinding extends BaseLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;
    public final FrameLayout fragmentContainer;
    public final LinearLayout rootLayout;

    static {
        // Include toolbar sits under slot 0 and fills slot 2; layout_billing_progress sits under
        // slot 1 and fills slot 3. The size 5 matches the slot count given to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        includedLayouts.setIncludes(1, new String[]{"layout_billing_progress"}, new int[]{3}, new int[]{R.layout.layout_billing_progress});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 4);
    }

    public BillingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private BillingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange;
        // slot 3 is cast to ToolbarTitleBinding and slot 2 to IconRowBinding3.
        super(bindingComponent, root, 2, (FrameLayout) bindings[4], (ToolbarTitleBinding) bindings[3], (IconRowBinding3) bindings[2]);

        LinearLayout linearLayout = (LinearLayout) bindings[0];
        rootLayout = linearLayout;
        linearLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        fragmentContainer = frameLayout;
        frameLayout.setTag(null);

        // Link the included bindings back to this one
        ViewDataBinding viewDataBinding_childBinding = this.contentBinding;
        // setContainedBinding ties each child to this binding so the child's rebind requests go
        // through this one.
        if (viewDataBinding_childBinding != null) {
            setContainedBinding(viewDataBinding_childBinding);
        }
        ViewDataBinding viewDataBinding_childBinding2 = this.footerBinding;
        if (viewDataBinding_childBinding2 != null) {
            setContainedBinding(viewDataBinding_childBinding2);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock first, then each child runs its own pending bindings;
        // this binding has no view expressions of its own.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // After its own flags, each child is asked; any child with pending work makes the answer
        // true.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies outside the bits onFieldChange sets (1 and 2) and marks a full rebind; both
            // children are invalidated too.
            this.dirtyFlags = 4L;
        }

        this.footerBinding.invalidateAll();
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ToolbarTitleBinding, 1 the IconRowBinding3; only fieldId 0, a
        // whole-object change, sets a bit. Example: localFieldId 1 with fieldId 0 ORs in 2, taking
        // dirtyFlags from 0 to 2, so hasPendingBindings returns true.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            IconRowBinding3 contentBinding = (IconRowBinding3) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        ToolbarTitleBinding footerBinding = (ToolbarTitleBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Reports every variable id as handled without reading the value.
        return true;
    }
}
