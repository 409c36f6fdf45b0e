/*
 * Concrete binding for a toolbar layout with a group LinearLayout. It looks up the inflated views
 * once, hands the toolbar and group layout to ToolbarBinding and keeps its own LinearLayout root.
 * It binds no variables, so dirtyFlags only records whether a rebind is pending: invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.Toolbar;

public class GroupToolbarBinding extends ToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout groupLayout2;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        GroupToolbarBinding.sViewsWithIds.put(R.id.ll_group, 2);
    }

    public GroupToolbarBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // 3 is the slot count: the root in slot 0 plus the two ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, GroupToolbarBinding.sViewsWithIds));
    }

    // Views are looked up once; indexes follow sViewsWithIds, 0 being the root
    private GroupToolbarBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[2], (Toolbar) bindings[1]);
        // -1 marks every bit dirty, but the invalidateAll call below replaces it with 1.
        this.dirtyFlags = -1L;
        this.groupLayout2 = (LinearLayout) bindings[0];
        ((View) this.groupLayout2).setTag(null);
        // Stores this binding under the dataBinding key so it can be fetched back from the root
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Reports every variable id as handled without storing anything, since this class has no
        // variable fields.
        return true;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
