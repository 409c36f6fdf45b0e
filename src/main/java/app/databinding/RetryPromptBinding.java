/*
 * Concrete binding for a failed-result prompt with a retry control. It looks up six views by id
 * once and passes them, with the FrameLayout root, to RelativeFrameBinding. It binds no variables,
 * so dirtyFlags records only whether a rebind is pending: invalidateAll sets it to 1 and requests
 * a rebind, and executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RetryPromptBinding extends RelativeFrameBinding {
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.ly_prompt, 1);
        RetryPromptBinding.sViewsWithIds.put(R.id.failed_icon, 2);
        RetryPromptBinding.sViewsWithIds.put(R.id.result_desc, 3);
        RetryPromptBinding.sViewsWithIds.put(R.id.ly_retry, 4);
        RetryPromptBinding.sViewsWithIds.put(R.id.img_refresh, 5);
        RetryPromptBinding.sViewsWithIds.put(R.id.tv_retry, 6);
    }
    
    public long dirtyFlags;
    
    public RetryPromptBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // 7 slots: the root in slot 0 plus the six ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, RetryPromptBinding.sViewsWithIds));
    }
    
    // Views are looked up once; indexes follow sViewsWithIds, 0 being the root
    private RetryPromptBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The argument order follows RelativeFrameBinding's constructor, not the id table: icon
        // images from slots 2 and 5, prompt layout 1, retry layout 4, root 0, then the texts 3 and
        // 6. Any change to sViewsWithIds must update these indexes too.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[1], (RelativeLayout) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[6]);
        // -1 marks all bits dirty until invalidateAll, two lines down, replaces it with 1.
        this.dirtyFlags = -1L;
        ((View)this.frameLayout).setTag((Object)null);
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
