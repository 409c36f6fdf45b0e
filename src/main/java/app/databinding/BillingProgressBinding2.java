/*
 * Binds a layout whose root frame holds an included layout_billing_progress binding and a shadow
 * view, and has no variables of its own. Construction maps the views, registers the included
 * binding as contained, and asks for a first pass through invalidateAll. Refresh, pending checks
 * and binding passes are each forwarded to the included binding, so rebinding this object also
 * rebinds the child through executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class BillingProgressBinding2 extends AbstractWrappedViewBinding {

    public final FrameLayout rootFrame;

    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long dirtyFlags = -1L;

    public BillingProgressBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots: 0 is the root frame, 1 is the included binding named in includes, and
        // 2 is the shadow view from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private BillingProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here matches the single local field id, 0, that onFieldChange handles for
        // the included binding.
        super(bindingComponent, root, 1, (ToolbarTitleBinding) bindings[1],
                (View) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // This must follow super, which stores contentPanel; it links the child so the child's
        // changes reach onFieldChange here as local field 0.
        setContainedBinding(this.contentPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; 0x1 is kept for changes reported by the included binding.
            dirtyFlags = 0x2l;
        }
        contentPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The flags are cleared before the child runs, so a change raised during the child's pass
        // sets a fresh bit instead of being wiped.
        executeBindingsOn(contentPanel);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewTitle((ToolbarTitleBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewTitle(ToolbarTitleBinding ViewTitle, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true lets the data binding base class schedule a rebind; any other
                // field id is ignored.
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"layout_billing_progress"}, new int[] {1}, new int[] {R.layout.layout_billing_progress});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.shadow, 2);
    }
}
