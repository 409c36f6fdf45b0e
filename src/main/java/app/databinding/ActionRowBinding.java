/*
 * Binds a row layout holding a button, an image and a constraint-layout root, and sends one click
 * listener to both the button and the image. setClickHandler stores the listener, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the flags under the lock, then applies the listener when either bit is set. The methods
 * change mDirtyFlags only inside synchronized (this) blocks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ActionRowBinding extends ClickableCardBinding {

    /**
     * All bits are set at first; the constructor's call to invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActionRowBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // With no id map, mapBindings finds the three views through the binding tags in the
        // layout.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, null));
    }

    // _roots holds the mapped views; index 0 is the root view
    private ActionRowBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        super(_bindingComponent, _root, 0, (Button) _roots[2], (ImageView) _roots[1], (ConstraintLayout) _roots[0]);
        // Clears the tags the views carried for mapping, now that the views are held in fields.
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from the
        // view later.
        _root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty so the first rebind applies the listener, even when no handler
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 is handled; other ids leave state alone and return false, and a value that is
        // not an OnClickListener throws ClassCastException.
        if (57 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        // The flag is set under the lock because executeBindings() reads and clears it there too.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any observers of this binding that property 57 changed.
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once so both views get the same listener.
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // listener is set even if it is null; with flags 0 neither view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickHandler);
            this.imageView.setOnClickListener(clickHandler);
        }
    }
}
