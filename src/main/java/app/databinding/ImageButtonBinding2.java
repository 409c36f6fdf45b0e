/*
 * Binds a framed image button whose frame height follows a checked flag, whose square size follows
 * a count, and whose image follows an index. setIndex, setChecked and setCount (ids 69, 41, 68)
 * store a value, set dirty bits 0x1, 0x2 and 0x4 and schedule a rebind; invalidateAll sets 0x8.
 * executeBindings clears the flags under the lock and applies each of the three updates only when
 * its own bit or 0x8 is among the flags it took.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewBindingAdapter;

public class ImageButtonBinding2 extends BaseToggleBinding {

    public final AppCompatImageButton button;

    public long dirtyFlags = -1;

    public ImageButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root FrameLayout (0), which the base receives as frame, and the button
        // (1); no view is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (FrameLayout) views[0]
        );

        // Clears the binding tags on both bound views after mapBindings has found them.
        this.frame.setTag(null);

        this.button = (AppCompatImageButton) views[1];
        this.button.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    /**
     * Unlike the other two setters this is not an override; id 68 reaches it through setVariable.
     */
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 69, 41 and 68 are handled and any other returns false; a null value for any of them
        // fails when it is unboxed to a primitive.
        switch (variableId) {
            case 69:
                // Stores the index and repeats the steps of setIndex inline instead of calling it.
                index = (Integer) variable;
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(69);
                requestRebind();
                return true;
            case 41:
                setChecked((boolean) variable);
                return true;
            case 68:
                setCount((Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which meets the masks 0xa, 0xc and 0x9, so frame
            // height, button size and image are all applied again.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read outside the lock; the taken flags, not these values, decide which views change.
        int index = this.index;
        boolean checked = this.checked;
        int count = this.count;
        long viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE = 0;
        // 0xa covers a checked change (0x2) and full invalidation (0x8); for example,
        // setChecked(true) after a finished pass leaves 0x2, 0x2 & 0xa = 2, so the frame height
        // becomes -2.
        if ((dirtyFlags & 0xaL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if (checked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // WRAP_CONTENT (-2) when checked, otherwise MATCH_PARENT (-1)
            viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE = checked ? -2 : -1;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setLayoutHeight(this.frame, (int) viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE);
        }
        // 0xc covers a count change (0x4) and 0x8; the same count sets both height and width. For
        // example, setCount(48) alone leaves 0x4, 0x4 & 0xc = 4, so both are set to 48, while 0x4
        // & 0x9 = 0 leaves the image alone.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setLayoutHeight(this.button, count);
            ViewBindingAdapter.setLayoutWidth(this.button, count);
        }
        // 0x9 covers an index change (0x1) and 0x8; the index is passed as is to
        // ImageViewBindingAdapter.setIamge.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewBindingAdapter.setIamge(this.button, index);
        }
    }
}
