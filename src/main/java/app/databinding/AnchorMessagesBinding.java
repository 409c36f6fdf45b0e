/*
 * Binds a coordinator-based messages screen whose frame layout includes a second layout with its
 * own AvatarGridBaseBinding, held in toolbarLayout. onFieldChange maps local field 0 to that child
 * and sets dirty bit 0x1 for it. invalidateAll sets bit 0x4 and invalidates the child too, and
 * hasPendingBindings counts pending work in either one. executeBindings clears the flags and then
 * runs the child's pending bindings, because this binding sets no view values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.AnchorConversationsViewPager;

import app.chat.model2.ThreadItem;

public class AnchorMessagesBinding extends ConversationsBinding {

    /**
     * Ten binding slots; the include in slot 1 puts the item_all_history layout's binding into
     * slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * View ids mapped to slot indexes, for views found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] {"item_all_history"}, new int[] {2}, new int[] {R.layout.item_all_history});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.tips, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.iv_qa, 6);
        sViewsWithIds.put(R.id.headview, 7);
        sViewsWithIds.put(R.id.message_vp, 8);
        sViewsWithIds.put(R.id.ll_help, 9);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public AnchorMessagesBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Ten slots: the root, the frame layout, the included binding and the seven ids in
        // sViewsWithIds.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private AnchorMessagesBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // The 1 passed up is the number of local fields this binding can observe.
        super(_bindingComponent, _root, 1, (AvatarGridBaseBinding) _roots[2], (AppBarLayout) _roots[3], (CoordinatorLayout) _roots[0], (FrameLayout) _roots[1], (TabLayout) _roots[7], (ImageView) _roots[6], (LinearLayout) _roots[9], (AnchorConversationsViewPager) _roots[8], (ConstraintLayout) _roots[4], (TextView) _roots[5]);
        // the included binding reports its changes to this binding
        ViewDataBinding includedBinding = this.toolbarLayout;
        if (includedBinding != null) {
            // Registering the child as contained routes its rebind requests through this binding.
            setContainedBinding(includedBinding);
        }
        // Only these two views carried mapping tags; the others were found by id.
        this.coordinatorLayout.setTag(null);
        this.frameLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Leaves this binding and the child dirty, so the first pass binds both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full invalidate; bit 0x1 is kept for changes in the child.
            mDirtyFlags = 4L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller flushes both.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 returns true and any other id returns false; a value that is not a ThreadItem
        // throws ClassCastException.
        if (11 == variableId) {
            // the value is only type-checked, not stored
            ThreadItem item = (ThreadItem) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, so its change events are handled there.
                return onChangerTabTop((AvatarGridBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangerTabTop(AvatarGridBaseBinding ChangerTabTop, int fieldId) {
        // Only field id 0 sets the dirty bit; any other id is ignored and returns false.
        switch (fieldId) {
            // field id 0 stands for all properties
            case 0: {
                synchronized(this) {
                        // Records the change so hasPendingBindings() reports pending work.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true reports the change as handled, which lets the framework schedule
                // a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no bit selects any work in this
            // binding.
            mDirtyFlags = 0L;
        }
        // Flushes the child's pending bindings in this same pass instead of waiting for its own.
        executeBindingsOn(this.toolbarLayout);
    }
}
