/*
 * Binding that shows one label string in a text view inside a frame root. mapBindings runs with
 * two slots and no id map, so both views are found through their layout binding tags. setLabel
 * stores the string and marks bit 0x1, and invalidateAll marks 0x2. executeBindings pushes the
 * label into the text view through TextBindingAdapter whenever either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TitleTextBinding2 extends TitleBinding4 {

    // status bit flags
    public long mDirtyFlags = -1L;

    public TitleTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) mapBindings[0]
                , (android.widget.TextView) mapBindings[1]
        );
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 49:
                setLabel((String) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setLabel that lands during the
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        // The mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2, so the text is set; after setLabel alone they are 0x1, and the text is set again.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter.setText(this.valueText, label);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
