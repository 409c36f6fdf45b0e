/*
 * Binds a PictureMessage and an avatar URL into a FrameLayout. statusIcon is loaded from the
 * message's local path or URL through ImageBindingAdapter.sendPicture, and avatarImage is loaded
 * from url through loadCircleImage. In mDirtyFlags, 0x1 marks the message, 0x2 the url and 0x4 a
 * full rebind. Setters OR in their bit and request a rebind, and executeBindings consumes the bits
 * and updates only the affected images.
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

import app.chat.message.model.PictureMessage;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class SendStateBinding2 extends app.databinding.SendStateBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only send_state is found by id, at slot 3. Slots 1 and 2 come from binding tags, which
        // the constructor clears after mapping.
        sViewsWithIds.put(R.id.send_state, 3);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout root;

    public SendStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SendStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SendStateView) bindings[3], (ImageView) bindings[1], (RoundedImageView) bindings[2]
                );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.statusIcon.setTag(null);
        this.avatarImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-rebind bit; it covers both image masks used in executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 sets the message. Id 30 goes through setUrl, so both paths to the url set the same
        // bit and notify.
        if (50 == variableId) {
            this.viewModel = (PictureMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else if (30 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.url = Url;
        synchronized(this) {
            // Bit 0x2 limits the next bind to the avatar unless other bits are also set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and zeroed under the lock, so a change made during the bind gets its
            // own later pass.
            mDirtyFlags = 0;
        }
        PictureMessage viewModel = this.viewModel;
        java.lang.String url = this.url;
        java.lang.String viewModelContent = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // Prefers the local path over the url. A non-null path wins whatever the url
                // holds, a null path falls back to url, and a null message leaves null for
                // sendPicture.
                viewModelContent = viewModel.path != null ? viewModel.path : viewModel.url;
            }
        }

        // Mask 0x5 reloads the picture for a new message or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.sendPicture(this.statusIcon, viewModelContent);
        }
        // Mask 0x6: setUrl alone (0x2) reloads only the avatar, and setVariable with id 50 alone
        // (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadCircleImage(this.avatarImage, url);
        }
    }
}
