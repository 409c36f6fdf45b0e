/*
 * Binds a statistics screen whose LinearLayout root holds a toolbar and four text views, found by
 * the ids in viewsWithIds and passed up to StatsToolbarBinding. The public constructor gets six
 * slots from mapBindings, and the private one hands slots 1 to 5 to the base class and keeps slot
 * 0 as the root. No variables are bound, so dirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it, each under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.Toolbar;

public class StatsBinding2 extends StatsToolbarBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slot numbers run toolbar 1, tv_day 2, tv_week 3, tv_month 4, tv_total 5; slot 0 is the
        // root.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_day, 2);
        viewsWithIds.put(R.id.tv_week, 3);
        viewsWithIds.put(R.id.tv_month, 4);
        viewsWithIds.put(R.id.tv_total, 5);
    }

    public final LinearLayout linearLayout;
    public long dirtyFlags;

    public StatsBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewsWithIds));
    }

    private StatsBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the order 1, 2, 4, 5, 3 to match the base constructor's toolbar,
        // day, week, total and month parameters by position.
        super(component, root, 0, (Toolbar) bindings[1], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        // Starts with every bit set; invalidateAll below lowers it to 0x1.
        dirtyFlags = -1;

        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Every id is accepted and its data dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
