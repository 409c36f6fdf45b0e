/*
 * Binds a frame-layout root holding two image views found by id. It binds no variables, so
 * invalidateAll sets dirty bit 1, hasPendingBindings reports it, and executeBindings clears it
 * without changing either image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class VideoThumbBinding extends TwoImageBinding {

    /**
     * Ids for the two images in slots 1 and 2; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.iv_play, 2);
    }

    /**
     * The root, held here since the base constructor takes only the two images.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll leaves 1.
     */
    public long mDirtyFlags = -1L;

    public VideoThumbBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots: the root and the two image ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private VideoThumbBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        super(_bindingComponent, _root, 0, (ImageView) _roots[1], (ImageView) _roots[2]);
        this.rootView = (android.widget.FrameLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in rootView.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No image depends on the flag, so resetting it is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
