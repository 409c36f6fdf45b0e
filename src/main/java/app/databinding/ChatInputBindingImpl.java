/*
 * Binds a chat input layout with a touch view, a container, a translate switch, a text field and a
 * send button, and has no bound variables. The public constructor maps the layout's views into a
 * six-slot array through sViewIds, and the private one hands the typed slots to the
 * EditSwitchBinding parent and keeps slot 0 as the root. Rebinding only tracks whether a pass is
 * pending: invalidateAll marks the flags and executeBindings clears them without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.SwitchButton;

public class ChatInputBindingImpl extends EditSwitchBinding {

    /**
     * Maps each view id to its slot in the bindings array; ids take slots 1 to 5, which leaves
     * slot 0 for the root within the count of 6 given to mapBindings.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewIds.put(R.id.v_touch, 1);
        sViewIds.put(R.id.cl_container, 2);
        sViewIds.put(R.id.sb_translate, 3);
        sViewIds.put(R.id.et_input, 4);
        sViewIds.put(R.id.ib_send, 5);
    }

    public ChatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private ChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from slot order: container 2, input 4, send button
        // 5, switch 3, touch view 1.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (EditText) bindings[4], (ImageButton) bindings[5], (SwitchButton) bindings[3], (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing the value.
        return true;
    }
}
