/*
 * Binds a selectable price item. setSelected stores the flag, marks bit 0x1 dirty and asks for a
 * rebind, while invalidateAll marks bit 0x2. executeBindings then reads mSelected and shows one of
 * two drawables in iconCover whenever either bit is set. Views come from mapBindings as slots 0 to
 * 3; the root is kept here and the others go to the superclass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class PriceItemBinding extends SelectableBinding {

    /**
     * Slot 1 is absent from this table, so mapBindings finds that view through its layout binding
     * tag instead of its ID; it becomes iconCover.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.icon, 2);
        viewIds.put(R.id.price, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public PriceItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private PriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;

        // Its binding tag is cleared once the view has been mapped, as with the root below.
        this.iconCover.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setSelected arriving during the
        // rebind sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean selected = mSelected;
        Drawable selectedDrawable = null;

        // Mask 0x3 covers both the setSelected bit and the invalidateAll bit. After construction
        // the flags are 2, and 2 & 3 = 2, so the drawable is loaded; after setSelected(true) they
        // are 1, and ic_price_selected is chosen.
        if ((dirtyFlags & 0x3L) != 0) {


            // Bits 0x8 and 0x4 record which branch was taken, only in the local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            selectedDrawable = AppCompatResources.getDrawable(iconCover.getContext(), selected ? R.drawable.ic_price_selected : R.drawable.ic_price_select);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconCover.setImageDrawable(selectedDrawable);
        }
    }

    /**
     * @return true if {@link #invalidateAll()} has been called without a subsequent call to
     * {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 39 is the id this binding accepts; any other id returns false, so callers know it was
        // not applied.
        if (39 == variableId) {
            // Unboxing a null Boolean here throws NullPointerException.
            setSelected((Boolean) variable);
        } else {
            // unhandled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            // OR-ing keeps any bit already pending, such as 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        // Observers of property 39 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // non-observables.
        return false;
    }
}
