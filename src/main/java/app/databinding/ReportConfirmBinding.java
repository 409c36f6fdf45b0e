/*
 * Binds a layout with a linear-layout root holding seven text views and a frame layout, all found
 * by id. One variable, id 6, is stored in the inherited status field; nothing else is bound, and
 * storing it neither marks the binding dirty nor requests a rebind. invalidateAll sets the value
 * 2, hasPendingBindings reports it, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

import app.dialog2.ShareDialog;

public class ReportConfirmBinding extends ExtraTextBinding {

    /**
     * Ids for the eight inner views in slots 1 to 8; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_belong, 1);
        sViewsWithIds.put(R.id.tv_report, 2);
        sViewsWithIds.put(R.id.tv_jid, 3);
        sViewsWithIds.put(R.id.view_confirm_hint, 4);
        sViewsWithIds.put(R.id.view_check, 5);
        sViewsWithIds.put(R.id.view_wrong, 6);
        sViewsWithIds.put(R.id.view_confirm, 7);
        sViewsWithIds.put(R.id.view_ok, 8);
    }

    /**
     * The root, held here since the base constructor takes only the inner views.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll leaves 2.
     */
    public long mDirtyFlags = -1L;

    public ReportConfirmBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Nine slots: the root and the eight ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private ReportConfirmBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Arguments follow the base constructor's order, so the slots go 1, 3, 2, 5, 7, 4, 8, 6;
        // slot 5 is the frame layout.
        super(_bindingComponent, _root, 0, (TextView) _roots[1], (TextView) _roots[3], (TextView) _roots[2], (FrameLayout) _roots[5], (TextView) _roots[7], (TextView) _roots[4], (TextView) _roots[8], (TextView) _roots[6]);
        this.rootView = (android.widget.LinearLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in rootView.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Only id 6 is stored and returns true; other ids return false, and a value that is not a
        // ShareAppListener throws ClassCastException.
        if (6 == variableId) {
            this.status = (ShareDialog.ShareAppListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on any flag, so clearing them is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
