/*
 * Binding for a header-style layout: nine views found by id are passed to the superclass as
 * fields, including a Space, a MessageChatHeader, a CardView, a divider View, an ImageView and
 * four TextViews. It binds no values. The dirty-flag methods track only the full-rebind bit 0x1,
 * which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.header.MessageChatHeader;

public class PhoneVerifyBinding extends app.databinding.MessageHeaderBinding {

    /**
     * Maps nine ids to slots 1 to 9 of the bindings array; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.phone_number, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.phone_change_desc, 7);
        sViewsWithIds.put(R.id.verify_again, 8);
        sViewsWithIds.put(R.id.iv_verify_again, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;

    public PhoneVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private PhoneVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order: card view
        // (3), divider (6), head_view (1), header (2), image (9), then the texts in slots 7, 5, 4
        // and 8.
        super(bindingComponent, root, 0
                , (CardView) bindings[3], (View) bindings[6], (Space) bindings[1], (MessageChatHeader) bindings[2], (ImageView) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[8]
                );
        // Slot 0 is the root, cast to ConstraintLayout; a different root type would fail here.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers this binding on the root under the dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The single bit 0x1 marks a full rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The bind pass only clears the flags, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
