/*
 * Holds a small layout with a root frame and one image view with the id more. The constructor
 * passes both to the base class and invalidates once. setVariable takes a ThreadItem under id 11
 * only as a type check. executeBindings just clears the dirty flag, so the image is driven through
 * the base class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

import app.chat.model2.ThreadItem;

public class MoreItemBinding extends FrameBaseBinding {

    /**
     * Maps the more image to slot 1. Slot 0 is the root frame.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    static {
        viewIndexes.put(R.id.more, 1);
    }
    public MoreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexes));
    }

    private MoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to FrameLayout, so the layout's root must be a FrameLayout.
        super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[1]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything stale until the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any value under id 11 that is not a ThreadItem throws ClassCastException. The cast
            // result is discarded and no flag is set.
            if (11 == variableId) {
                ThreadItem thread = (ThreadItem) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the dirty flag is reset here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
