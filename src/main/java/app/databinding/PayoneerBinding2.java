/*
 * Binds a constraint-layout root holding two image views, two text views and a button, all found
 * by id. It binds no variables, so only executeBindings resets the one dirty bit that
 * invalidateAll sets. The constructor registers the binding on the root and invalidates it once so
 * a first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class PayoneerBinding2 extends ImageButtonBinding {

    /**
     * Ids for the five inner views in slots 1 to 5; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_close, 1);
        sViewsWithIds.put(R.id.payoneer_register, 2);
        sViewsWithIds.put(R.id.payoneer_icon, 3);
        sViewsWithIds.put(R.id.payoneer_des, 4);
        sViewsWithIds.put(R.id.link_payoneer, 5);
    }

    /**
     * The root, held here since the base constructor takes only the inner views.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All bits are set until invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public PayoneerBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Six slots: the root and the five ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private PayoneerBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Arguments follow the base constructor's order: slots 1, 5, 4 and 3, then the button in
        // slot 2.
        super(_bindingComponent, _root, 0, (ImageView) _roots[1], (TextView) _roots[5], (TextView) _roots[4], (ImageView) _roots[3], (Button) _roots[2]);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in rootView.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set while nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
