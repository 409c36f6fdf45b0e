/*
 * Loads an image into a single RoundedImageView from a string held in the inherited textValue
 * field. setSubtitle (variable id 29) stores that string, sets dirty bit 2 and requests a rebind,
 * while invalidateAll sets bit 4. executeBindings reads and clears the flags under the lock. When
 * either bit is set, it calls ImageViewBindingAdapter.loadImage with the string and a minimum size
 * taken from the dp_36 dimension.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import androidx.databinding.DataBindingComponent;

public class ImageLoadBinding extends TextValueBinding {

    public long mDirtyFlags = -1;
    @NonNull
    public final RoundedImageView avatar;

    public ImageLoadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no id map yields a one-slot array whose slot 0 is the avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private ImageLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view arguments go up to TextValueBinding; the avatar is kept in this class's own
        // field.
        super(bindingComponent, root, 0);
        this.avatar = (RoundedImageView) bindings[0];
        this.avatar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Id 19 routes to setTitle and id 29 to setSubtitle; any other id returns false.
        if (19 == variableId) {
            setTitle((String) variable);
        }
        else if (29 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable final String Subtitle) {
        this.textValue = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable final String Title) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String subtitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        subtitle = this.textValue;
        if ((dirtyFlags & 0x6L) != 0) {
            // getDimension returns pixels as a float, and the int cast drops the fraction; for
            // example, 36dp at density 1.5 gives 54. The 0x6 mask lets either a subtitle change or
            // invalidateAll trigger a load.
            ImageViewBindingAdapter.loadImage(this.avatar,subtitle,null,null,ImageSize.createAtLeastSize((int) avatar.getResources().getDimension(R.dimen.dp_36)),null,null,null,null);
        }
    }
}
