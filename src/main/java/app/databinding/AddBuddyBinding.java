/*
 * Binds the add-buddy screen by locating its toolbar and pending-request list by view id and
 * keeping them in final fields. It declares no variables, so setVariable refuses every id and each
 * requested rebind runs an empty executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

import com.live.veegopro.chat.R;

/**
 * Binding of activity_add_buddy: the toolbar and the pending-request list; no variables.
 */
public class AddBuddyBinding extends ViewDataBinding {
    /**
     * Maps a view id to the slot that mapBindings fills for it: toolbar goes to 1, the list to 2,
     * and slot 0 holds the root. The map is static, so every instance shares it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final Toolbar toolbar;
    public final OneRecyclerView recyclerView;

    public AddBuddyBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 3 is the root plus the two mapped views. A new mapped id would need
        // both a map entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AddBuddyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (OneRecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // With the root's layout tag cleared just above, this stores the binding on the root view,
        // so the binding can later be found from that view.
        setRootTag(root);
        // Schedules a binding pass, which does nothing here because executeBindings is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A false return tells the caller the variable id was not accepted. That holds for every
        // id, since this layout has none.
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
