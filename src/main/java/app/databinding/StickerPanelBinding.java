/*
 * Concrete binding for a sticker panel. It looks up a touch view, two containers, a sticker icon,
 * a BeautyView, a divider and a RecyclerView once, passes them to BeautyBinding and keeps the
 * LinearLayout root as rootLayout. No variables are bound, so executeBindings only clears the
 * dirty flag, which invalidateAll sets before it requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.BeautyView;

public class StickerPanelBinding extends BeautyBinding {
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.v_touch, 1);
        StickerPanelBinding.sViewsWithIds.put(R.id.ll_container, 2);
        StickerPanelBinding.sViewsWithIds.put(R.id.ll_sticker, 3);
        StickerPanelBinding.sViewsWithIds.put(R.id.iv_sticker, 4);
        StickerPanelBinding.sViewsWithIds.put(R.id.bv_sticker, 5);
        StickerPanelBinding.sViewsWithIds.put(R.id.iv_divider, 6);
        StickerPanelBinding.sViewsWithIds.put(R.id.recycle_view, 7);
    }
    
    public final LinearLayout rootLayout;
    public long dirtyFlags;
    
    public StickerPanelBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // 8 slots: the root in slot 0 plus the seven ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, StickerPanelBinding.sViewsWithIds));
    }
    
    // Views are looked up once; indexes follow sViewsWithIds, 0 being the root
    private StickerPanelBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The argument order is BeautyBinding's: BeautyView (5), divider (6), sticker icon (4),
        // container (2), sticker layout (3), list (7), touch view (1). Changing the id table means
        // updating these indexes as well.
        super(dataBindingComponent, view, 0, (BeautyView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[7], (View) bindings[1]);
        // -1 marks all bits dirty; invalidateAll below sets it to 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        ((View)this.rootLayout).setTag((Object)null);
        // Keyed tag so the root view can be mapped back to this binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
