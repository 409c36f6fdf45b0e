/*
 * Binds a chat-list row to a ThreadItem and shows the unread marker only when the item has unread
 * messages. setVariable stores the item under variable id 11 and raises dirty bit 0x1, and
 * invalidateAll raises 0x2. Either bit makes executeBindings recompute the marker's visibility.
 * Slots 2 to 9 come from the id table. Slot 1, the status text, is not in the table and is found
 * through its binding tag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import app.chat.model2.ThreadItem;

public class ChatListItemBinding extends ChatListItemBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.iv_grade, 3);
        sViewsWithIds.put(R.id.vip_logo, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.tv_coins, 6);
        sViewsWithIds.put(R.id.last_message, 7);
        sViewsWithIds.put(R.id.message_time, 8);
        sViewsWithIds.put(R.id.tv_reward_coins, 9);
    }

    public ChatListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: 0 for the root, 1 for the tagged status text, and 2 to 9 from
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ChatListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Both views carried binding tags that were used only for mapping, so they are cleared
        // once the fields hold the views.
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and stays apart from the item bit 0x1. Both bits pass
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Any other id leaves the binding untouched and returns false, so the caller learns the
        // variable was not recognised. The cast throws ClassCastException if id 11 carries
        // something other than a ThreadItem; null is accepted and clears the item.
        if (11 == variableId) {
            this.mItem = (ThreadItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock. A setVariable that arrives during the
        // rebind then raises a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreadItem item = mItem;
        boolean itemUnreadCountZero = false;
        int itemUnreadCountZeroViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // a missing item counts as having no unread messages
                itemUnreadCountZero = (item != null ? item.unreadCount : 0) == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemUnreadCountZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Worked example: an unreadCount of 3 gives VISIBLE. An unreadCount of 0, or a
                // null item, gives INVISIBLE, which keeps the marker's space in the row.
                itemUnreadCountZeroViewINVISIBLEViewVISIBLE = itemUnreadCountZero ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.statusText.setVisibility(itemUnreadCountZeroViewINVISIBLEViewVISIBLE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
