/*
 * Binds a login form layout. Five views are found by id (two text inputs, an eye icon, a login
 * view and a close icon) and handed to the superclass, while the root layout is kept here. Nothing
 * is bound from variables: invalidateAll sets a single dirty bit so that one pass runs, and that
 * pass only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class LoginBinding extends InputFormBinding  {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_id, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.iv_eye, 3);
        sViewsWithIds.put(R.id.view_login, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags = -1L;


    public LoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and ids 1 to 5 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // Slots reach the superclass as 1, 2, 5, 3, 4, so the close icon comes before the eye icon
        // in the argument list.
        super(bindingComponent, root, 0


                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This value replaces the initial all-bits value, so hasPendingBindings is true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
