/*
 * Concrete binding for a progress hint layout. It looks up the hint text, time text and progress
 * image once, passes them to ImageTextPairBinding and keeps the FrameLayout root as progressFrame.
 * With no variables, dirtyFlags only tracks whether a rebind is pending: invalidateAll sets it to
 * 1 and schedules a rebind, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ProgressHintBinding extends ImageTextPairBinding {
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_hint, 1);
        ProgressHintBinding.sViewsWithIds.put(R.id.tv_time, 2);
        ProgressHintBinding.sViewsWithIds.put(R.id.iv_progress, 3);
    }
    
    public long dirtyFlags;
    public final FrameLayout progressFrame;
    
    public ProgressHintBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // 4 slots: the root in slot 0 plus the three ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, ProgressHintBinding.sViewsWithIds));
    }
    
    // Views are looked up once; indexes follow sViewsWithIds, 0 being the root
    private ProgressHintBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The slots are reordered for the parent constructor: the image (slot 3) comes first, then
        // the hint (slot 1) and the time (slot 2). Editing the id table means updating these
        // indexes too.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // -1 sets every bit dirty. The invalidateAll call below overwrites it with 1, so
        // hasPendingBindings returns true until the first executeBindings.
        this.dirtyFlags = -1L;
        this.progressFrame = (FrameLayout) bindings[0];
        this.progressFrame.setTag((Object)null);
        // The keyed tag links the root view back to this binding object.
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
