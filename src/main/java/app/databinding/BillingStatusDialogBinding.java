/*
 * Binds a dialog layout of status views: a title, close and OK buttons, an icon, a success panel,
 * two pending-stage panels each with a progress bar and wait text, and a description. It has no
 * variables and no observed fields, so its whole binding state is the dirtyFlags word. The
 * constructor marks that word dirty and requestRebind schedules a pass; executeBindings then
 * clears it without touching any view. Callers reach the views through the fields the base class
 * keeps from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class BillingStatusDialogBinding extends AbstractButtonsPanelBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public BillingStatusDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: 0 is the root layout and 1 to 13 are the ids in viewIds; there are no
        // includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private BillingStatusDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so each cast must
        // keep its slot from viewIds; for example btn_close is slot 13 and btn_ok is slot 5.
        super(bindingComponent, root, 0, (Button) bindings[13],
                (Button) bindings[5],
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (ProgressBar) bindings[7],
                (ProgressBar) bindings[10],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[11]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was found through its binding tag, which is cleared once the view is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only dirty bit and stands for a full refresh.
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
            // Nothing is bound here, so a pass only resets the flags and makes hasPendingBindings
            // return false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.iv_close, 2);
        viewIds.put(R.id.status_success, 3);
        viewIds.put(R.id.icon, 4);
        viewIds.put(R.id.btn_ok, 5);
        viewIds.put(R.id.status_pending_stage1, 6);
        viewIds.put(R.id.progress, 7);
        viewIds.put(R.id.tv_wait, 8);
        viewIds.put(R.id.status_pending_stage2, 9);
        viewIds.put(R.id.progress2, 10);
        viewIds.put(R.id.tv_wait_2, 11);
        viewIds.put(R.id.tv_desc, 12);
        viewIds.put(R.id.btn_close, 13);
    }
}
