/*
 * Maps the greeting layout's tagged views into typed fields at construction and does nothing on
 * rebind: it has no variables, observes no fields, and executeBindings is empty. The public
 * constructor runs mapBindings once. The private one then casts the array slots into the three
 * view fields and registers the binding on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

/**
 * Binding of the greeting screen (layout ap): the host grid and its two buttons; no variables.
 */
public class GreetActivityBinding extends ViewDataBinding {
    /**
     * Maps each id to a slot in the array that mapBindings fills. Slot 0 is kept for the root, so
     * the highest slot, 3, needs an array of size 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.language_button, 2);
        sViewsWithIds.put(R.id.say_hi_button, 3);
    }

    public final RecyclerView recyclerView;
    public final Button languageButton;
    public final Button sayHiButton;

    public GreetActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GreetActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.languageButton = (Button) bindings[2];
        this.sayHiButton = (Button) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Always returns false. invalidateAll sets no flag, so a caller checking for pending work
     * never sees any, even right after construction.
     */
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
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
