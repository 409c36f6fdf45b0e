/*
 * Binds the chat screen layout to view references without binding any data. The public constructor
 * walks the root view once and collects its views into a 21-slot array, and the private
 * constructor passes those views to the superclass fields. The static id table decides which slot
 * each view id lands in, and slot 0 holds the root. There are no variables or observed fields, so
 * invalidateAll raises one dirty bit, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class ChatContentBinding extends MessageChatBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 20 and slot 0 is
     * kept for the root, so the array size of 21 passed below must stay one more than the highest
     * slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.ll_friend_request, 2);
        sViewsWithIds.put(R.id.friend_request_tip, 3);
        sViewsWithIds.put(R.id.friend_request_accept, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
        sViewsWithIds.put(R.id.chat_footer, 6);
        sViewsWithIds.put(R.id.float_layout, 7);
        sViewsWithIds.put(R.id.chat_header, 8);
        sViewsWithIds.put(R.id.gift_sticker_content, 9);
        sViewsWithIds.put(R.id.chat_gift, 10);
        sViewsWithIds.put(R.id.chat_sticker, 11);
        sViewsWithIds.put(R.id.recording_state_view, 12);
        sViewsWithIds.put(R.id.gesture_view, 13);
        sViewsWithIds.put(R.id.recordIconIv, 14);
        sViewsWithIds.put(R.id.recordPromptTv, 15);
        sViewsWithIds.put(R.id.count_down_view, 16);
        sViewsWithIds.put(R.id.count_down_time, 17);
        sViewsWithIds.put(R.id.webp_anim_view, 18);
        sViewsWithIds.put(R.id.hollow_layout1, 19);
        sViewsWithIds.put(R.id.hollow_layout2, 20);
    }

    public ChatContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one entry per slot. No included layouts are passed, so views reach
        // the array only through the id table or as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ChatContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order. The 0
        // is the count of observed local fields, because this binding registers none.
        super(bindingComponent, root, 0
            , (com.galtavik.happy.module.chat.footer.MessageChatUserFooter) bindings[6]
            , (com.galtavik.happy.module.chat.footer.gift.MessageGiftsView) bindings[10]
            , (com.galtavik.happy.module.chat.header.MessageChatHeader) bindings[8]
            , (com.galtavik.happy.module.chat.footer.sticker.EmojisView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.galtavik.happy.ui.widgets.FloatLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (com.galtavik.happy.ui.widgets.HollowLayout) bindings[19]
            , (com.galtavik.happy.ui.widgets.HollowLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[12]
            , (com.galtavik.happy.module.chat.content.MessageChatRecycleView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            );
        // The root's binding tag is needed only while views are being mapped, so it is cleared
        // once the field holds the view.
        this.scrollLayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses. Setting it makes hasPendingBindings
                // return true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running the bindings only marks them done.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
