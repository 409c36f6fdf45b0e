/*
 * Finds the message text, button and ask text inside a CardView root and hands them to its
 * superclass; no values are bound. invalidateAll sets the dirty flag to 1 and executeBindings
 * clears it, so hasPendingBindings is true only until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class VipPromptBinding extends CardActionBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.btn_vip, 2);
        sViewsWithIds.put(R.id.tv_ask, 3);
    }

    public long mDirtyFlags = -1;

    public VipPromptBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the CardView root at 0, then message 1, button 2 and ask text 3.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VipPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CardView is passed to the superclass itself rather than kept in its own field.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (CardView) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Its binding tag is cleared once the root is mapped.
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while keeping nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind; only the flag is cleared.
            mDirtyFlags = 0;
        }
    }

}
