/*
 * Holds the views of an icon row (two images and two texts under a LinearLayout root) with no
 * variables, so each rebind only clears the dirty flags. The root is kept here as rowLayout, while
 * the four child views go to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class IconRowBinding extends DualImageBinding2 {

    /**
     * Maps the resource ids of the four child views to slots 1 to 4; the root in slot 0 is found
     * by its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.tv_new, 3);
        sViewsWithIds.put(R.id.iv_right, 4);
    }

    public final LinearLayout rowLayout;
    public long mDirtyFlags = -1L;

    public IconRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private IconRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the views in a different order from their slots: first the
        // images in slots 1 and 4, then the texts in slots 2 and 3.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.rowLayout = (LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set and the value is dropped, because this binding declares no
        // variables.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // 0x1 is the only bit; it stays set until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
