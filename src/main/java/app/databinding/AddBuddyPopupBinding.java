/*
 * Binds the friends popup menu by finding its single list view and holding it in a final field.
 * There are no variables, so setVariable returns false for every id and the rebind queued by the
 * constructor has nothing to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

/**
 * Binding of popup_friends_menu: the menu list; no variables.
 */
public class AddBuddyPopupBinding extends ViewDataBinding {
    /**
     * The only entry puts the list at slot 1. Slot 0 is reserved for the root view that
     * mapBindings places first.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;

    public AddBuddyPopupBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 2 counts the root and the list. Adding a mapped view to the menu layout
        // needs this number raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AddBuddyPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view after the root's own binding tag was cleared.
        setRootTag(root);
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
        // Every variable id is refused with false because the popup binds no data.
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
