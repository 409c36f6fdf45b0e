/*
 * Binds a send-status layout whose FrameLayout root holds a sending indicator and a failure image,
 * found by the ids in viewsWithIds and passed to LoadingImageBinding. The public constructor has
 * mapBindings fill three slots, and the private one casts them, tags the root and calls
 * invalidateAll. Nothing is bound to a variable, so the only state is the dirty flag, which
 * invalidateAll sets, hasPendingBindings checks and executeBindings clears under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class SendStatusBinding extends LoadingImageBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The id-to-slot map; slot 0 is left for the root FrameLayout read in the constructor.
        viewsWithIds.put(R.id.sending, 1);
        viewsWithIds.put(R.id.send_failed, 2);
    }

    public final FrameLayout frameLayout;
    public long dirtyFlags = -1;

    public SendStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private SendStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, mapped from send_failed, is passed first as the ImageView, and slot 1, mapped
        // from sending, second as the ContentLoadingProgressBar.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ContentLoadingProgressBar) bindings[1]);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Lets the binding be looked up later from the root view through the library's dataBinding
        // tag.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With fieldCount 0 there are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Any variable id is reported as accepted while its data is discarded.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
