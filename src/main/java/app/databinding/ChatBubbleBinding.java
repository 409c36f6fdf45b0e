/*
 * Binds one translatable message into a chat bubble row. The constructor finds the views and marks
 * everything stale, setVariable stores the message and flags it, and executeBindings later copies
 * the message's strings into two text views and picks the bubble background by layout direction.
 * mDirtyFlags links these calls: bit 0x1 means the message changed and bit 0x2 means a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.util2.AppUtils;
import app.chat.message.model.BaseTranslatableMessage;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class ChatBubbleBinding extends TranslationItemBinding3 {

    /**
     * Maps the two views that have ids but no binding expression to their slots; slots 1 to 3 are
     * found by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon, 4);
        sViewsWithIds.put(R.id.translate_status, 5);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public ChatBubbleBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root LinearLayout at 0, then the views the superclass receives, cast in
        // the order its constructor expects.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChatBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TranslationStateView) bindings[5]
                , (RoundedImageView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are cleared once the views are mapped so they do not linger as ordinary
        // view tags.
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any pending 0x1 is dropped, but 0x2 already
            // refreshes the texts along with the background.
            mDirtyFlags = 2;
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
        // Id 50 is the only variable accepted; any other id returns false and nothing changes.
        if (50 == variableId) {
            this.messageItem = (BaseTranslatableMessage) variable;
            synchronized (this) {
                // Only the text bindings test bit 0x1, so a new message refreshes the two texts
                // and leaves the background alone.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        } else {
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
        synchronized (this) {
            // Snapshot and reset happen together under the lock so a flag set during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseTranslatableMessage messageItem = this.messageItem;
        if ((dirtyFlags & 0x2L) != 0) {
            // records which bubble direction applies
            dirtyFlags |= AppUtils.isRtlLayout() ? 0x8L : 0x4L;
        }
        String messageItemTime = null;
        String messageItemName = null;
        // Mask 0x3 covers a message change or a full rebind; with a null message both strings stay
        // null and are still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0 && messageItem != null) {
            // nameText gets the message's text and timeText its translatedText.
            messageItemTime = messageItem.translatedText;
            messageItemName = messageItem.text;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full rebind: an RTL layout gets bubble_receiver_rtl, any other gets
            // bubble_receiver.
            ViewBindingAdapter.setBackground(this.rootLayout, AppCompatResources.getDrawable(this.rootLayout.getContext(), AppUtils.isRtlLayout() ? R.drawable.bubble_receiver_rtl : R.drawable.bubble_receiver));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameText, messageItemName);
            TextBindingAdapter.setText(this.timeText, messageItemTime);
        }
    }

}
