/*
 * Binds a one-line row to a MenuAction. setItem stores the action and requests a rebind, and
 * executeBindings copies the action's label into the text view through TextBindingAdapter. Bit 1
 * of dirtyFlags marks an item change and bit 2 a full invalidation; either bit triggers the text
 * update.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message.action.MenuAction;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class ItemNotificationBinding extends ItemBinding {


    public final FrameLayout container;
    public long dirtyFlags = -1L;

    public ItemNotificationBinding(DataBindingComponent bindingComponent, View root)
    {
        // Two slots, the root and one tagged text view, with no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.textView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o)
    {
        boolean b = true;
        // Only id 43 is accepted and passed to setItem; every other id returns false.
        if (43 == n) {
            this.setItem((MenuAction) o);
            return b;
        }
        else {
            b = false;
        }

        return b;
    }

    @Override
    public void setItem(final MenuAction object)
    {
        this.item = object;
        synchronized (this) {
            // Bit 1 stays set until executeBindings clears all flags.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(43);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long n = 0L;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MenuAction item = this.item;
        String s = null;
        // Example: a setItem after a pass leaves the flags at 1, and 1 & 3 = 1, so the text is
        // rebound.
        final long n2 = dirtyFlags & 0x3L;
        if (n2 != n && item != null) {
            s = item.label;
        }
        // When the item is null, s stays null and null is passed to setText.
        if (n2 != 0L) {
            TextBindingAdapter.setText(this.textView, s);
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
            // Bit 2 makes the label be rebound even if setItem was never called.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
