/*
 * Binds an incoming message row: on a full rebind it loads the avatar of the chat manager's
 * current selection as a circle and picks the bubble background by layout direction. The
 * constructor maps five slots (root frame 0, avatar 1, bubble 2, video 3, name 4). invalidateAll
 * sets bit 4, onFieldChange bit 1, and executeBindings updates views only when bit 4 was set.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.billing.gems.SessionManager;
import app.chat.message.ChatManager;
import app.chat.message.model.TimedMessage;
import app.util2.AppUtils;
import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import androidx.databinding.DataBindingComponent;

public class ReceiverMessageItemBinding extends ReceiverMessageBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public final FrameLayout mboundView0;

    static {
        viewIdMap.put(R.id.video, 3);
        viewIdMap.put(R.id.receiver_text, 4);
    }

    public ReceiverMessageItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Views are mapped once and handed to the constructor below
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ReceiverMessageItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 tells ViewDataBinding there is one observed local field, handled as id 0 in
        // onFieldChange.
        super((Object) dataBindingComponent, view, 1, (TextView) bindings[4], (RoundedImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[2]);
        this.dirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag((Object) null);
        // Clears the mapping tags on the avatar and bubble views, which executeBindings later
        // updates.
        this.avatarImage.setTag((Object) null);
        this.bubbleLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts only variable id 50; a value that is not a TimedMessage makes the cast throw,
        // and nothing is marked dirty.
        if (50 != i) {
            return false;
        }
        TimedMessage message = (TimedMessage) obj;
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The extra bits ORed into the local copy record which branch each condition takes (16 or
        // 8 for the profile, 64 or 32 for the selection, 256 or 128 for direction); they are not
        // written back to dirtyFlags.
        if ((j & 4) != 0) {
            if ((4 & j) != 0) {
                j |= ChatManager.getInstance().lastSelection == null ? 64 : 32;
            }
            if ((j & 4) != 0) {
                j |= AppUtils.isRtlLayout() ? 256 : 128;
            }
            if ((4 & j) != 0) {
                j |= (ChatManager.getInstance().lastSelection == null || ChatManager.getInstance().lastSelection.profile == null) ? 16 : 8;
            }
        }
        // The avatar value is null when there is no selection or it has no profile. Example: with
        // lastSelection null, loadCircleImage gets null, and on a right-to-left layout the bubble
        // gets bubble_receiver_rtl.
        if ((j & 4) != 0) {
            ImageBindingAdapter.loadCircleImage(this.avatarImage, (ChatManager.getInstance().lastSelection == null || ChatManager.getInstance().lastSelection.profile == null) ? null : SessionManager.getProfileAvatar(ChatManager.getInstance().lastSelection.profile));
            LinearLayout linearLayout = this.bubbleLayout;
            Context context = linearLayout.getContext();
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(linearLayout, AppUtils.isRtlLayout() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.bubble_receiver_rtl) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.bubble_receiver));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // A whole-object change (fieldId 0) on field 0 sets bit 1, making hasPendingBindings true,
        // though executeBindings updates views only for bit 4.
        if (i != 0) {
            return false;
        }
        UserProfile profile = (UserProfile) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
