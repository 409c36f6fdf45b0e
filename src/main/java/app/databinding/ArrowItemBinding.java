/*
 * Wraps an inflated layout whose LinearLayout root holds a text view and an image view, finds both
 * by id and hands them to the parent binding. The layout binds no variables or expressions, so the
 * single dirty bit only records that a rebind was asked for: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ArrowItemBinding extends AvatarTitleBinding {

    /**
     * Maps a view id to its index in the array mapBindings returns; index 0 is kept for the root,
     * so title lands in slot 1 and arrow in slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.arrow, 2);
    }
    // views
    public final LinearLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public ArrowItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ArrowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Slot 2 goes first because the parent constructor takes the image view before the text
        // view; a view of another type under that id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[1]
              );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped; setRootTag then stores this
        // binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Ends construction dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so any id is answered with true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
