/*
 * Binds a one-view layout whose root is itself a rounded image. It accepts one variable id, 28,
 * and only checks that its value is a String. The flags track only whether a pass is pending;
 * executeBindings clears them and binds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class ItemAvatarBinding extends ImageBinding2 {

    public long dirtyFlags = -1L;

    public ItemAvatarBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // With one slot and no id map, mapBindings returns only the root. The root must therefore
        // be a RoundedImageView, or the cast fails.
        super(paramDataBindingComponent, paramView, 0,
                (RoundedImageView) ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 1, null, null)[0]);
        this.imageView.setTag(null);
        paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        boolean bool = true;
        // Id 28 returns true, and a non-String value throws ClassCastException. Every other id
        // returns false.
        if (28 == paramInt) {
            // the value is only checked for its type
            String url = (String) paramObject;
        } else {
            bool = false;
        }
        return bool;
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 for a full invalidation; executeBindings never tests individual bits.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

}
