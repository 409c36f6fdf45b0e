/*
 * Shows a TranslatableMessage's text in one TextView inside a ConstraintLayout. setVariable stores
 * the message under id 49, marks bit 0x1 and schedules a rebind, while invalidateAll marks 0x2.
 * executeBindings takes a copy of the flags and clears them. If either bit is set, it writes
 * viewModel.text through TextViewBindingAdapter.setText; a null message writes null text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chat.message.model.TranslatableMessage;

public class SingleTextBinding2 extends AbstractTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: the two slots are the root and contentText, with nothing matched by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;
    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public SingleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout at 0 and contentText at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, SingleTextBinding2.sIncludes, SingleTextBinding2.sViewsWithIds));
    }

    private SingleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // contentText is the bound view; its tag is cleared only after the superclass has received
        // it.
        contentText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 49 is the binding variable id of the view model
        if (49 == variableId) {
            // A value of another type throws ClassCastException before any flag changes; null is
            // stored and later shows as null text.
            this.mViewModel = (TranslatableMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Lets observers of this binding see that the view model variable changed.
            notifyPropertyChanged(49);
            requestRebind();
        }
        else {
            // Any id other than 49 is reported as not set, and nothing is stored.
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a setVariable that arrives during the text
        // write for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelText = null;
        TranslatableMessage viewModel = this.mViewModel;

        // The mask 0x3 covers both bits. Right after construction the flags are 0x2; a setVariable
        // before the first pass makes them 0x3. Either way the text is written once.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // Reads from the local copy taken above, so the null check and the read see the
                // same object.
                viewModelText = viewModel.text;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, viewModelText);
        }
    }
}
