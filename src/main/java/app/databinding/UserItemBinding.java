/*
 * Holds view references for a user list row with a ConstraintLayout root, and accepts a
 * VideoHistoryItem as variable 52 without binding it to any view. The constructor maps eleven
 * slots, ten of them by view id, and hands all of them to the base class in its parameter order.
 * invalidateAll sets bit 0x2 and requests a rebind, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import video.history.ui.VideoHistoryItem;

public class UserItemBinding extends ProfileBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv, 1);
        sViewsWithIds.put(R.id.iv_paid_user, 2);
        sViewsWithIds.put(R.id.iv_grade, 3);
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.video_state, 5);
        sViewsWithIds.put(R.id.last_time, 6);
        sViewsWithIds.put(R.id.cl_gender, 7);
        sViewsWithIds.put(R.id.iv_gender, 8);
        sViewsWithIds.put(R.id.tv_gender, 9);
        sViewsWithIds.put(R.id.btn_add_friend, 10);
    }

    public UserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the base as its third view argument and is reachable as
        // rootLayout; the other slots follow the base parameter order, not slot order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[0], (ImageView) bindings[8], (ImageView) bindings[3],
                (ImageView) bindings[2], (TextView) bindings[6], (RoundedImageView) bindings[1],
                (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[5]);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setVariable never sets bit 0x1, so after construction only this method marks
                // work as pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 52: item variable id; the item is only type-checked, not bound
        if (52 == variableId) {
            // The cast throws ClassCastException for a wrong type, so a mismatched item fails at
            // the moment it is set.
            VideoHistoryItem item = (VideoHistoryItem) variable;
        }
        else {
            // Ids other than 52 are reported as not handled.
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
        synchronized(this) {
            // Clearing the flags without reading them ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
