/*
 * Binds a header layout whose root LinearLayout includes a beauty_layout binding in slot 1 and a
 * touch view in slot 2. The included binding is attached as a contained child and observed through
 * local field 0. invalidateAll also invalidates the child, hasPendingBindings also asks the child,
 * and executeBindings runs the child's pending bindings. This binding has no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RingIncludeBinding extends HeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized 3, like the bindings array. It tells mapBindings that the
        // include inside the root (slot 0) becomes the binding for that layout resource in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"beauty_layout"},
            new int[] {1},
            new int[] { R.layout.beauty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_touch, 2);
    }
    // views
    @NonNull
    public final LinearLayout mRoot;

    public RingIncludeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RingIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BeautyLayoutBinding) bindings[1]
            , (View) bindings[2]
        );
        // Makes this binding the parent of the included one, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding's pending work runs as part of this pass, after this binding's own
        // bit has been cleared.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 means the included binding as a whole changed and returns true. Other ids
        // return false and request no rebind.
        BeautyLayoutBinding includedBinding = (BeautyLayoutBinding) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
