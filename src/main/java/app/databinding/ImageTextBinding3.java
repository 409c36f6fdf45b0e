/*
 * Binds an icon row to a Range value: range.max goes to the title text and range.min goes to the
 * icon through ImageBindingAdapter. The constructor maps three slots with no id table, so every
 * slot, the root included, comes from binding tags. Setting variable 59 stores the range, sets bit
 * 0x1 and schedules executeBindings, which reads both fields and updates both views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;

import app.permission.Range;

public class ImageTextBinding3 extends IconRowBinding2 {

    // The root layout (slot 0); the base has no subtitle in this row.
    public final RelativeLayout rtsAdIcon;

    public ImageTextBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[0]);
        // Same view object that the base class received as its root layout, kept here in a field
        // of its own.
        this.rtsAdIcon = (RelativeLayout) bindings[0];
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rtsAdIcon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 59: range variable id
        if (59 == variableId) {
            // The cast is the only type check; a value that is not a Range throws
            // ClassCastException here.
            this.range = (Range) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(59);
            requestRebind();
        }
        else {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Range range = this.range;
        int rangeMin = 0;
        int rangeMax = 0;

        // Bit 0x1 (range set) or bit 0x2 (invalidateAll) triggers the update; with no range both
        // values stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (range != null) {
                // read range.min
                rangeMin = range.min;
                // read range.max
                rangeMax = range.max;
            }

            // The int overload of TextView.setText takes a string resource id, so range.max is
            // used as a resource id, not as a number to display.
            this.titleText.setText(rangeMax);
            // range.min is handed to the adapter together with the icon view as its image value.
            ImageBindingAdapter.setImageViewResource(this.iconView, rangeMin);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): range
        flag 1 (0x2L): null
    flag mapping end*/
}
