/*
 * Binds a chat bubble. The text variable feeds the avatar image and the item variable feeds the
 * status text, each through its own dirty bit. mapBindings fills four slots; the constructor
 * passes the send-state view, text view and rounded image to SendStateBinding5 and keeps the root
 * frame. executeBindings copies and clears the flags. It sets the bubble background by layout
 * direction only on a full invalidation, updates the status text when item changes and reloads the
 * avatar when text changes.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import app.chat.message.model.BaseTranslatableMessage;
import app.util2.AppUtils;

public class ChatBubbleBinding2 extends SendStateBinding5 {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means text changed, bit 2 item changed and bit 4 everything; bits 8 and 16 touch only
     * the local copy.
     */
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the send-state view is looked up by id, into the slot the constructor casts to
        // SendStateView.
        sparseIntArray.put(R.id.send_state, 3);
    }

    public ChatBubbleBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private ChatBubbleBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (SendStateView) bindings[3], (TextView) bindings[1], (RoundedImageView) bindings[2]);
        // All bits start set until invalidateAll below narrows them to 4.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.avatarView.setTag((Object) null);
        // Stores this binding on the root view so later lookups from the view return it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 30 sets text through setText; id 50 sets item inline with the same flag, notify and
        // rebind steps.
        if (30 == i) {
            setText((String) obj);
        } else if (50 != i) {
            return false;
        } else {
            this.item = (BaseTranslatableMessage) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        Context context;
        int i;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str2 = this.text;
        BaseTranslatableMessage baseTranslatableMessage = this.item;
        // j3 is set when text or everything is dirty, and j4 when item or everything is. For
        // example, after only setText, j is 1, so j3 is 1 and j4 is 0, and only the avatar
        // reloads.
        long j3 = 5 & j;
        long j4 = 6 & j;
        if (j4 != 0) {
            // A null item gives null status text.
            if (baseTranslatableMessage != null) {
                str = baseTranslatableMessage.text;
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        long j5 = 4 & j;
        if (j5 != 0) {
            // Records the chosen branch on the local copy only; none of the masks checked below
            // read bits 8 or 16.
            j |= AppUtils.isRtlLayout() ? 16 : 8;
        }
        // The background is chosen only on a full invalidation, so a later change of layout
        // direction is not applied until invalidateAll runs again.
        if ((j & 4) != 0) {
            TextView textView = this.statusText;
            // mirrored bubble for right-to-left layouts
            if (AppUtils.isRtlLayout()) {
                context = this.statusText.getContext();
                i = R.drawable.bubble_send_rtl;
            } else {
                context = this.statusText.getContext();
                i = R.drawable.bubble_send;
            }
            ViewBindingAdapter.setBackground(textView, AppCompatResources.getDrawable(context, i));
        }
        if (j4 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, str);
        }
        if (j3 != 0) {
            ImageBindingAdapter.loadCircleImage(this.avatarView, str2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with the full bit, which makes all three updates run.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }
}
