/*
 * Wraps a layout of a friend avatar and a grade image that declares no data variables, so binding
 * it only maps views and clears dirty bits. The constructors fill a three-slot array from root,
 * pass slots 1 and 2 to the superclass and keep slot 0 as rootLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class FriendLogoBinding extends AvatarBinding5 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 and 2 must match the indices cast in the private constructor.
        VIEW_IDS.put(R.id.iv_friend_logo, 1);
        VIEW_IDS.put(R.id.iv_grade, 2);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FriendLogoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private FriendLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones start value becomes 0x1, so one pending pass is reported until
        // executeBindings clears it.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, since this layout holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No flag is read here; clearing them is what makes hasPendingBindings report false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
