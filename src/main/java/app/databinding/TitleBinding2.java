/*
 * Binds a frame holding one title TextView to a TextMessage and shows the message's text field.
 * The constructor maps the two views itself after calling the superclass. setVariable stores the
 * item under id 49 with dirty bit 0x1, invalidateAll raises 0x2, and executeBindings writes the
 * text when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.chat.message.model.TextMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class TitleBinding2 extends SingleItemBinding  {

    // views
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final TextView mTitle;

    public TitleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The superclass receives no views, so this class keeps the container and the title in its
        // own fields.
        super(bindingComponent, root, 0
        );
        // No id table is passed, so both views are found through their binding tags: slot 0 is the
        // container and slot 1 is the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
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
        // Other ids return false. A value for id 49 that is not a TextMessage throws
        // ClassCastException, while null is accepted.
        if (49 == variableId) {
            this.item = (TextMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextMessage item = this.item;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves itemText null, and setText still runs with that null instead
                // of being skipped.
                if (item != null) {
                    // read item.text
                    itemText = item.text;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.mTitle, itemText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
