/*
 * Binds a click listener onto a chat entry view that sits inside a ConstraintLayout root.
 * setClickListener stores the listener, marks bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the flags, and installs the listener on entryView when bit 0x1 or the
 * invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galtavik.happy.module.activities.view.ChatEntryView;

public class ChatEntryBinding2 extends ChatEntryBinding {

    public long mDirtyFlags = -1L;

    public ChatEntryBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects two views: slot 0 is the root ConstraintLayout and slot 1 is the
        // ChatEntryView. The private constructor hands them to the superclass with the entry view
        // first.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private ChatEntryBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ChatEntryView) bindings[1],
                (ConstraintLayout) bindings[0]);
        // mapBindings located these views by their tags; once they are mapped, both tags are reset
        // to null.
        this.entryView.setTag(null);
        this.container.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 57 is accepted and other ids return false; a value that is not a
        // View.OnClickListener throws ClassCastException.
        if (57 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // This also runs on the first pass after construction, because invalidateAll leaves 0x2
        // set. If no listener has been given, null is passed to setOnClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.entryView.setOnClickListener(clickListener);
        }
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
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
}
