/*
 * Binds a frame holding one label to a String title. setTitle stores the title and raises dirty
 * bit 0x1, and invalidateAll raises 0x2. executeBindings passes the title to the label whenever
 * either bit is set, and setVariable routes id 73 to setTitle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class TitleTextBinding extends TitleBinding  {

    public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so both slots are found through binding tags: 0 is the frame and
        // 1 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Both tags served only to find the views during mapping.
        this.container.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value for id 73 that is not a String throws
        // ClassCastException, while null is accepted.
        if (73 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        // The rebind is only scheduled here; the label changes when executeBindings next runs.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Worked example: the flags are 0x2 after construction and 0x1 after setTitle. Either
        // value passes the 0x3 test, so the label is written, and a null title is passed on as it
        // is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.labelText, title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
