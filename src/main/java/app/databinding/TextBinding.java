/*
 * Binds one nullable string, variable id 43, to the labelView text of TextLabelBinding.
 * setVariable stores it in textValue, sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings takes and clears the flags under the lock and calls
 * TextViewBindingAdapter.setText when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingComponent;

public class TextBinding extends TextLabelBinding {

    public long mDirtyFlags = -1;

    public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no id map yields a one-slot array whose slot 0 is the label.
        super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            this.textValue = (String) variable;
            synchronized (this) {
                // Bit 1 marks just the text as changed; with the 0x3 mask, either this or
                // invalidateAll alone reaches setText.
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(43);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String label = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a value set during the pass from being lost, because
            // it sets a new bit and requests another rebind.
            mDirtyFlags = 0;
        }
        label = this.textValue;
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView,label);
        }
    }
}
