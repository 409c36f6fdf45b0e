/*
 * Binds a sent gift bubble from two variables. The text variable is loaded as a circular avatar
 * image, and the thumbnailUrl of the message variable is loaded as a circular gift image. Setters
 * set bit 1 for text and bit 2 for message, and invalidateAll sets bit 4. executeBindings takes a
 * snapshot of the bits and clears them under the lock. It then runs only the background change and
 * image loads whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.message.model.TranslatableMediaMessage;
import app.util2.AppUtils;

public class SentGiftMessageBinding extends MessageItemBinding {

    public static final SparseIntArray viewIdMap;

    public final FrameLayout rootLayout2;

    public long dirtyFlags;

    public SentGiftMessageBinding(DataBindingComponent dataBindingComponent, View view) {
        // Requests six slots. The root frame is at 0, the bubble, gift image and avatar are at 1
        // to 3, and the send state and gift description are placed by view id at 4 and 5.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    // The views are mapped once and handed in here.
    private SentGiftMessageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (SendStateView) bindings[4],
                (TextView) bindings[5],
                (RoundedImageView) bindings[3]
        );

        // invalidateAll at the end of the constructor replaces this with bit 4, so the first pass
        // is a full rebind.
        dirtyFlags = -1L;

        rootLayout.setTag(null);

        imageView.setTag(null);

        rootLayout2 = (FrameLayout) bindings[0];
        rootLayout2.setTag(null);
        avatarImage.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The text variable is used as the avatar image address; it is never shown as text.
        String text = this.text;

        TranslatableMediaMessage message = this.message;

        if ((dirtyFlags & 4L) != 0) {
            dirtyFlags |= AppUtils.isRtlLayout() ? 16L : 8L;
        }

        // thumbnailUrl is read only when mask 6 matches. A null message yields a null address,
        // which is still passed to loadGiftCircleImage.
        String thumbnailUrl = (dirtyFlags & 6L) == 0L ? null : message == null ? null : message.thumbnailUrl;

        // The background follows AppUtils.isRtlLayout only on a full rebind, and the mirrored
        // bubble is chosen in right-to-left layout.
        if ((dirtyFlags & 4L) != 0) {
            if (AppUtils.isRtlLayout()) {
                ViewBindingAdapter.setBackground(
                        rootLayout,
                        AppCompatResources.getDrawable(
                                rootLayout.getContext(),
                                R.drawable.bubble_send_askfor_rtl
                        )
                );
            } else {
                ViewBindingAdapter.setBackground(
                        rootLayout,
                        AppCompatResources.getDrawable(
                                rootLayout.getContext(),
                                R.drawable.bubble_send_askfor
                        )
                );
            }
        }

        // Example: setMessage alone leaves bit 2, so mask 6 reloads the gift image and mask 5
        // skips the avatar. setText alone leaves bit 1, which reloads only the avatar.
        if ((dirtyFlags & 6L) != 0) {
            ImageBindingAdapter.loadGiftCircleImage(
                    imageView,
                    thumbnailUrl
            );
        }

        if ((dirtyFlags & 5L) != 0) {
            ImageBindingAdapter.loadCircleImage(
                    avatarImage,
                    text
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in all three masks, 4, 5 and 6, so a full rebind redoes the background
            // and both images.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 30 goes to setText and id 50 to setMessage; any other id returns false. A value of
        // the wrong type throws ClassCastException.
        if (30 == variableId) {
            setText((String) variable);
        } else if (50 != variableId) {
            return false;
        } else {
            setMessage((TranslatableMediaMessage) variable);
        }

        return true;
    }

    @Override
    public void setMessage(TranslatableMediaMessage message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(30);
        requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.send_state, 4);
        viewIdMap.put(R.id.tv_gift_desc, 5);
    }
}
