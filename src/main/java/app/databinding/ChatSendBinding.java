/*
 * Binds one sent chat message row: a text string and a media message object drive the bubble
 * background, avatar, name and photo views. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings takes and clears the flags under the lock, then updates
 * only the views whose inputs changed. The bubble drawable depends on layout direction and is
 * chosen only on a full invalidation, not when the text or message changes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class ChatSendBinding extends ChatMessageItemBinding  {


    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.send_state, 5);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * The bits are 0x1 for text, 0x2 for message and 0x4 for a full invalidation. Mask 0x5 means
     * text or full; mask 0x6 means message or full.
     */
    public long mDirtyFlags = -1L;


    public ChatSendBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root at 0, the ids and tagged views 1 to 4, and send_state at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChatSendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0


                , (android.widget.LinearLayout) bindings[1]  ,
                (android.widget.ImageView) bindings[3]  ,

                (com.galtavik.happy.module.chat.content.adapter.SendStateView) bindings[5]
                , (android.widget.TextView) bindings[2]  ,
                (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[4]
        );
        this.bubbleLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.photoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setMessage((app.chat.message.model.MediaMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable app.chat.message.model.MediaMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one synchronized block means a setter call made while the
            // views update sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.mText;
        app.chat.message.model.MediaMessage message = this.mMessage;
        boolean bindingIsRtlLayout = false;
        int bindingIsRtlLayoutBubbleSendAskfor = 0;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemSenderName = null;

        if ((dirtyFlags & 0x4L) != 0) {


                // Layout direction is read only on a full invalidation, so picking up a changed
                // direction needs invalidateAll.
                bindingIsRtlLayout = app.util2.AppUtils.isRtlLayout();
            if((dirtyFlags & 0x4L) != 0) {
                if(bindingIsRtlLayout) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // For example, a right-to-left layout picks bubble_send_askfor_rtl; otherwise
                // bubble_send_askfor is used.
                bindingIsRtlLayoutBubbleSendAskfor = ((bindingIsRtlLayout) ? (R.drawable.bubble_send_askfor_rtl) : (R.drawable.bubble_send_askfor));
        }
        if (((dirtyFlags & 0x6L) != 0)) {

                // With a null message both values stay null and are still passed to the adapters
                // below.
                if(message != null) {
                    // The name view shows the message's path, and the avatar loads its thumbnail
                    // URL.
                    itemSenderName = message.path;
                    itemAvatarUrl = message.thumbnailUrl;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bubbleLayout, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bubbleLayout.getContext(), bindingIsRtlLayoutBubbleSendAskfor));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadGiftCircleImage(this.avatarImage, itemAvatarUrl);
            com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter.setText(this.nameText, itemSenderName);
        }
        // The text string, not the message, is the image source for photoImage, so the image
        // reloads when the text changes or on a full pass.
        if ((dirtyFlags & 0x5L) != 0) {

            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadCircleImage(this.photoImage, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
