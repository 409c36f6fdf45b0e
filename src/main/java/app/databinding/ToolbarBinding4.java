/*
 * Concrete binding for a ConstraintLayout root with a toolbar and a fragment container. The public
 * constructor maps the views. The private one passes them to ToolbarBaseBinding, tags the root
 * with this binding and marks it dirty. executeBindings only clears the flag, since no variables
 * are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.Toolbar;

public class ToolbarBinding4 extends ToolbarBaseBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.fragment_container, 2);
    }

    public long dirtyFlags = -1L;

    public ToolbarBinding4(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 entries: the root in slot 0, the toolbar in slot 1 and the fragment container
        // in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    // the views are mapped before the superclass constructor receives them
    private ToolbarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 2 is passed as the fragment container, which the base constructor does not keep in
        // a field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindingComponents[0],
                (FrameLayout) bindingComponents[2], (Toolbar) bindingComponents[1]);
        // this.root is the inherited ConstraintLayout field set by the super call, not the View
        // parameter root.
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
