/*
 * Binds the login screen: it maps seven views by id into an eight-slot array and hands them to
 * AbstractLoginBinding, keeping the root FrameLayout itself. It has no variables. invalidateAll
 * sets one dirty bit and executeBindings only clears it, so the binding makes no view updates of
 * its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class LoginBinding2 extends AbstractLoginBinding{

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 7, and slot 0 holds the root view.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.login_logo, 2);
        sViewsWithIds.put(R.id.btnGoogle, 3);
        sViewsWithIds.put(R.id.btnFacebook, 4);
        sViewsWithIds.put(R.id.visitor, 5);
        sViewsWithIds.put(R.id.view_account_login, 6);
        sViewsWithIds.put(R.id.login_close, 7);
    }

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. For example, R.id.visitor sits in
        // slot 5 and becomes the last argument, while slot 4 comes first. Edits to the id map and
        // to these casts must move together.
        super(bindingComponent, root, 0 // numBindings

                , (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[3], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[5]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id returns true, and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
