/*
 * Binds a chat picture bubble: the view model's text goes to the media image through
 * ImageBindingAdapter.sendPicture, and the display name goes to the avatar through
 * loadCircleImage. Two variables feed it, the display name (id 30) and the view model (id 49);
 * each sets its own dirty bit and schedules a rebind. executeBindings takes and clears the bits
 * under lock, then redraws only the views whose inputs changed. invalidateAll sets bit 0x4, which
 * both masks include, so a full refresh redraws both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import chat.message.model.ExtendedMessage;
import app.chat.message.model.VideoMessage;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class ChatPictureBinding extends AbstractMessageBubbleBinding {

    public final FrameLayout rootFrame;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    public ChatPictureBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 is the root, 1 is the media image, 2 is the avatar, and 3 to 5 come from
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ChatPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5],
                (FrameLayout) bindings[4],
                (SendStateView) bindings[3],
                (MultiLayerImageView) bindings[1],
                (RoundedImageView) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Both images are found by binding tags in the layout, so their tags are cleared like the
        // root's.
        this.mediaImage.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 30:
            {
                setDisplayName((String) variable);
                variableSet = true;
            }
            break;
            case 49:
            {
                // A value of another type throws ClassCastException here; null is accepted, and
                // the next pass then sends null text to the media image.
                this.mViewModel = (VideoMessage) variable;
                synchronized (this) {
                    dirtyFlags |= 0x2l;
                }
                notifyPropertyChanged(49);
                requestRebind();
                variableSet = true;
            }
            break;
            default:
            {
                variableSet = false;
            }
        }
        // False only for ids other than 30 and 49.
        return variableSet;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        synchronized (this) {
            // Bit 0x1 tracks the display name and only drives the avatar mask in executeBindings.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(30);
        super.requestRebind();    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means bits that setters add from other threads
            // during the pass are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        java.lang.String displayName = this.mDisplayName;
        ExtendedMessage viewModel = this.mViewModel;

        // Bits: 0x1 is the display name, 0x2 the view model, 0x4 a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                viewModelText = viewModel.text;
            }
        }
        // Example: after only setVariable(49, m) the flags are 0x2; 0x2 & 0x6 is nonzero, so the
        // picture reloads, while 0x2 & 0x5 is zero, so the avatar is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.sendPicture(this.mediaImage, viewModelText);
        }
        // After only setDisplayName the flags are 0x1, which passes this mask but not 0x6, so only
        // the avatar is reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadCircleImage(this.avatarImage, displayName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.pic_frame, 4);
        viewIds.put(R.id.send_state, 3);
        viewIds.put(R.id.iv_play, 5);
    }
}
