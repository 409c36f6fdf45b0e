/*
 * Binds a confirm dialog layout with a title, content text, and cancel and OK buttons, none of
 * which take bound values. The constructor maps the views, hands them to the base class and marks
 * the object dirty. executeBindings only clears that mark, so any view content must be set through
 * the fields the base class keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ConfirmDialogBinding3 extends AbstractDualButtonBinding {

    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public ConfirmDialogBinding3(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 is the root layout and 1 to 4 come from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ConfirmDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class order differs from slot order: cancel is slot 3, content slot 2, OK slot 4
        // and title slot 1.
        super(bindingComponent, root, 0, (Button) bindings[3],
                (TextView) bindings[2],
                (Button) bindings[4],
                (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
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
        // No variables are declared, so any id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.dialog_title, 1);
        viewIds.put(R.id.dialog_content, 2);
        viewIds.put(R.id.dialog_cancel, 3);
        viewIds.put(R.id.dialog_ok, 4);
    }
}
