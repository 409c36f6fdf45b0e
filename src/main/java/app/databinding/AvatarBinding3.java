/*
 * Binds an avatar row whose circle image comes from ChatHelper.getCurrentProfileJson(), not from a
 * binding variable. The constructor maps three slots, gives slots 1 and 2 to AbstractAvatarBinding
 * and requests a full rebind. executeBindings takes a copy of the dirty bits and clears them. When
 * bit 0x2 is set, it passes the looked-up string to ImageBindingAdapter.loadCircleImage for
 * avatarImage. Setting variable 14 changes no flag, so only invalidateAll leads to a new load.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import com.live.veegopro.chat.R;

public class AvatarBinding3 extends AbstractAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 (iv_emoji) is looked up by id; slot 1, read as the RoundedImageView, has no
        // entry here.
        sViewsWithIds.put(R.id.iv_emoji, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    // 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public AvatarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, the avatar image at 1 and iv_emoji at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, AvatarBinding3.sIncludes, AvatarBinding3.sViewsWithIds));
    }

    private AvatarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                (ImageView) bindings[2]);
        // avatarImage is the only child whose tag is reset, and the only view executeBindings
        // writes to.
        avatarImage.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x2 in place of the initial all-ones value, so the first pass loads the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // the url variable is accepted but not bound to any view
        if (14 == variableId) {
            // A value that isn't a String throws ClassCastException; null passes the cast.
            String url = (String) variable;
        }
        else {
            // Any id other than 14 is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a request that arrives while the image loads
        // stays recorded for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String urlAvatar = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // Looked up again on every full rebind: with flags 0x2 the lookup and the load both
            // run; with flags 0 neither does.
            urlAvatar = ChatHelper.getCurrentProfileJson();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ImageBindingAdapter.loadCircleImage(this.avatarImage, urlAvatar);
        }
    }
}
