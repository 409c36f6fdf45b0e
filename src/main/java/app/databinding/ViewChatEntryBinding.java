/*
 * Binds a click listener to a single entry view inside a four-slot layout. setClickListener,
 * reached through setVariable with id 57, stores the listener, sets bit 1 and requests a rebind;
 * invalidateAll sets bit 2. Whenever either bit is set, executeBindings installs the stored
 * listener on the entry view, so a null listener removes click handling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.activities.view.ChatEntryView;

public class ViewChatEntryBinding extends ChatEntryBinding4 {


    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 comes from setClickListener and bit 2 from invalidateAll. It starts at -1, so the
     * binding is pending before construction finishes.
     */
    public long dirtyFlags = -1L;

    public ViewChatEntryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the entry view at 1 from a layout tag, and slots 2 and 3 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewChatEntryBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Slot 0, the root, is passed last as the constraint layout.
        super(bindingComponent, root, 0, (ChatEntryView) mapBindings[1], (TextView) mapBindings[3],
                (FrameLayout) mapBindings[2], (ConstraintLayout) mapBindings[0]);

        this.entryView.setTag(null);
        this.layout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        ViewChatEntryBinding.sViewsWithIds.put(R.id.chat_tip_root, 2);
        ViewChatEntryBinding.sViewsWithIds.put(R.id.chat_tip, 3);
    }

    @Override
    public void executeBindings() {

        final long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // Mask 3 tests both bits. Example: the flags are 2 after invalidateAll, and 2 & 3 = 2, so
        // the listener (possibly null) is set.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.entryView.setOnClickListener(clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        boolean bool = true;
        // Only id 57 is accepted. A value that is not a View.OnClickListener throws
        // ClassCastException.
        if (57 == paramInt) {
            setClickListener((View.OnClickListener) paramObject);
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public void setClickListener(View.OnClickListener listener)
    {
        this.clickListener = listener;
        synchronized (this) {
            // Bit 1 stays set until the next executeBindings clears the flags.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }
}
