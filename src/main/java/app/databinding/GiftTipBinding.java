/*
 * Binds a layout with no variables: its six views with ids are handed to the base class and its
 * root frame is kept here. The constructor maps seven slots, registers the binding on the root and
 * schedules the first bind. After that the only state is the dirty flag, which invalidateAll sets
 * and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class GiftTipBinding extends AbstractScrollOptionsBinding {

    public long mDirtyFlags = -1L;

    public final FrameLayout frame;

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is not listed and is
     * read below as the root frame.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_scroll, 1);
        sViewsWithIds.put(R.id.hsv, 2);
        sViewsWithIds.put(R.id.ll_text, 3);
        sViewsWithIds.put(R.id.tv_from, 4);
        sViewsWithIds.put(R.id.iv_gift, 5);
        sViewsWithIds.put(R.id.tv_to, 6);
    }

    public GiftTipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GiftTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's own parameter order (2, 5, 1, 3, 4, 6), not
        // in slot order, so a new view needs an entry both in the table and in this list.
        super(bindingComponent, root, 0, (HorizontalScrollView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);

        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
