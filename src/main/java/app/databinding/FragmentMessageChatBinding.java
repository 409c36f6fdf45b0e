/*
 * Binds a 25-slot view tree in which slot 2 holds the binding of an included layout. The public
 * constructor maps the views and the include, and the private one hands them to the superclass,
 * registers the child binding as contained and invalidates. The one observed local field is the
 * included binding: its changes set bit 1 of dirtyFlags through onFieldChange. invalidateAll sets
 * bit 2 and also invalidates the child. executeBindings clears the flags and then runs the child's
 * pending bindings, and hasPendingBindings reports pending work here or in the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatAnchorFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

public class FragmentMessageChatBinding extends ChatBinding {

    /**
     * Describes the included layouts for mapBindings: which parent slot holds an include and which
     * slot receives its binding.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 comes from onFieldChange and bit 2 from invalidateAll. The starting value of -1 keeps
     * everything pending.
     */
    public long dirtyFlags = -1;


    public FragmentMessageChatBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root at 0, slot 1 from a layout tag, slot 2 for the include's binding, and
        // 3 to 24 from sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentMessageChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the count of observed local fields. It matches the single case
        // handled in onFieldChange.
        super(bindingComponent, root, 1, (MessageChatAnchorFooter) bindings[8], (MessageGiftsView) bindings[13],
                (MessageChatHeader) bindings[11], (EmojisView) bindings[14], (RelativeLayout) bindings[1],
                (TextView) bindings[20], (LinearLayout) bindings[19], (FloatLayout) bindings[10],
                (Button) bindings[7], (TextView) bindings[6], (LinearLayout) bindings[16],
                (FrameLayout) bindings[12], (HollowLayout) bindings[23], (LinearLayout) bindings[24],
                (RewardCoinStatusBase) bindings[2], (LinearLayout) bindings[5], (ImageView) bindings[17],
                (TextView) bindings[18], (FrameLayout) bindings[15], (MessageChatRecycleView) bindings[4],
                (FrameLayout) bindings[3], (FrameLayout) bindings[0], (TextView) bindings[9],
                (TextView) bindings[22], (ImageView) bindings[21]);
        this.rootLayout.setTag(null);
        // setContainedBinding links the child so that its rebind requests go through this binding.
        // The call is skipped when no child was bound.
        if (this.stickerPanel != null) {
            setContainedBinding(this.stickerPanel);
        }
        this.frameRight.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        // Sized to the same 25 slots that mapBindings fills.
        sIncludes = new IncludedLayouts(25);
        // The view in slot 1 contains the include layout_anchor_sms_status, and that include's
        // binding is stored in slot 2.
        FragmentMessageChatBinding.sIncludes.setIncludes(1, new String[]{"layout_anchor_sms_status"}, new int[]{2}, new int[]{R.layout.layout_anchor_sms_status});
        sViewsWithIds = new SparseIntArray();
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.root_content, 3);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.recycle_view, 4);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.ll_friend_request, 5);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.friend_request_tip, 6);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.friend_request_accept, 7);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.chat_footer, 8);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.text_coin_count_anim, 9);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.float_layout, 10);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.chat_header, 11);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.gift_sticker_content, 12);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.chat_gift, 13);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.chat_sticker, 14);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.recording_state_view, 15);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.gesture_view, 16);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.recordIconIv, 17);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.recordPromptTv, 18);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.count_down_view, 19);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.count_down_time, 20);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.webp_anim_view, 21);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.tv_garrimex, 22);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.hollow_layout, 23);
        FragmentMessageChatBinding.sViewsWithIds.put(R.id.hollow_send_image, 24);
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // Flushes the child's pending bindings in the same pass, after this binding's own flags
        // are cleared. This binding has no expressions of its own.
        executeBindingsOn(this.stickerPanel);

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the child also counts as pending here, even when this binding's flags
        // are zero.
        if (this.stickerPanel.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and drops any bit 1. It then invalidates the child so the full rebind
            // covers both.
            this.dirtyFlags = 2L;
        }
        this.stickerPanel.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int fieldId, final Object object, final int n) {
        // Local field 0 is the only observed field: the included binding.
        switch (fieldId) {
            case 0: {
                // the cast checks the type of the changed binding
                final RewardCoinStatusBase changedBinding = (RewardCoinStatusBase) object;
                // Only a change with id 0 dirties this binding; any other id returns false.
                // Example: flags of 0 become 0 | 1 = 1.
                if (n != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts any variable id without storing a value.
        return true;
    }
}
