/*
 * Keeps one rounded avatar image in step with an avatar URL string. setAvatarUrl, or setVariable
 * with id 4, stores the URL, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock, and passes the URL to ImageViewBindingAdapter.loadImage when
 * the URL bit or the invalidate-all bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class AvatarBinding2 extends AvatarBinding {

    public final RoundedImageView avatarImage;
    /**
     * Bit 0x1 means the URL changed and 0x2 means invalidate-all. The initial -1 has every bit set
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public AvatarBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // mapBindings fills one slot from the inflated view; slot 0 is the root itself, cast to
        // RoundedImageView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, null, null);
        this.avatarImage = (RoundedImageView) bindings[0];
        this.avatarImage.setTag(null);
        // Stores this binding on the root view under the data binding tag id, so the binding can
        // be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled and any other id returns false; a value for id 4 that is not a
        // String throws ClassCastException.
        if (4 == variableId) {
            setAvatarUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a setter that runs during this
        // pass sets its bit for the next pass and the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String avatarUrl = this.avatarUrl;
        // 0x3 covers the URL bit and the invalidate-all bit, so the first pass after construction
        // calls loadImage even if no URL was ever set, passing null. Only the view and the URL are
        // passed; every other argument is null.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.loadImage(this.avatarImage, avatarUrl, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
