/*
 * Binds a row with a gift image and a count text that carries no variables, so the binding only
 * locates the views and keeps an empty rebind cycle. iv_gift and tv_count are found by id and
 * passed to the base class; the LinearLayout in slot 0 is kept here as root. invalidateAll sets
 * bit 0x1 and schedules a rebind, and executeBindings only clears that bit.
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

public class GiftCountBinding extends ImageTextBinding4 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds iv_gift and slot 2 tv_count; the casts in the private constructor depend on
        // this numbering.
        sViewsWithIds.put(R.id.iv_gift, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
    }
    public final LinearLayout root;

    public long dirtyFlags = -1;

    public GiftCountBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root (0) and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GiftCountBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (ImageView) views[1]
                , (TextView) views[2]
        );

        this.root = (LinearLayout) views[0];
        // Only the root's binding tag is cleared; the other two views were found by id.
        this.root.setTag(null);

        // Stores this binding on the root view for lookup by the data binding library.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is accepted, its value discarded and true returned.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
