/*
 * Binds a header row to a HeadPortraitPicker item, so that tapping its image view calls
 * dismissDialog on that item. Setting variable 23 or calling setItem stores the item, sets bit 0x1
 * and requests a rebind. executeBindings then reuses one cached ClickHandler, points it at the
 * current item and attaches it to the image view. When there is no item it attaches null instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

import app.register.HeadPortraitPicker;

public class HeadListBinding extends RecyclerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.head_list, 3);
    }
    // views
    public final LinearLayout mRootLayout;
    // listeners
    public ClickHandler mClickHandler;

    public HeadListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HeadListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves bit 0x2 set, so the first pass runs even before any item is set.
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
        // 23: item variable id
        if (23 == variableId) {
            setItem((HeadPortraitPicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(HeadPortraitPicker Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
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
        ClickHandler androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener = null;
        HeadPortraitPicker item = this.item;
        // With item null the handler stays null, so the image view loses its listener and no tap
        // can reach dismissDialog on a null item.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener = mClickHandler;
            if (androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener == null) {
                androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener = new ClickHandler();
                mClickHandler = androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener;
            }
            // Because the handler object is shared, the earlier item is replaced in place; e.g.
            // setItem(a) and then setItem(b) leave one handler whose value is b.
            androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener.value = item;
        }
        // Uses the same mask as above but applies whether or not an item exists, so clearing the
        // item also clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setOnClickListener(androidViewViewOnClickListenerMItemHandleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Item whose dismissDialog a tap calls; only executeBindings sets it.
         */
        public HeadPortraitPicker value;

        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value without a check; the handler is only attached after value has
            // been set to a non-null item.
            this.value.dismissDialog();        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
