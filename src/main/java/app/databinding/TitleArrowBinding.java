/*
 * Binds a row made of a title text and an arrow image with no variables, so the binding only
 * locates views and keeps an empty rebind cycle. Both views are found by id and passed to the base
 * class, arrow first; the root LinearLayout in slot 0 stays here. invalidateAll sets bit 0x1 and
 * schedules a rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class TitleArrowBinding extends LabelBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // title takes slot 1 and arrow slot 2.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.arrow, 2);
    }
    public final LinearLayout root;

    public long dirtyFlags = -1;

    public TitleArrowBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root (0) and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleArrowBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives slot 2 (the ImageView arrow) before slot 1 (the TextView title).
        super(bindingComponent, root, 0
                , (ImageView) views[2]
                , (TextView) views[1]
        );

        this.root = (LinearLayout) views[0];
        // Only the root's binding tag is cleared; the others were found by id.
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is accepted and ignored, and true is returned.
        return true;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the dirty flag; no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
