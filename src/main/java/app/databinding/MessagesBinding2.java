/*
 * Binds a messages screen: a frame-layout root holding a head view, a view pager and a linear
 * layout found by id. It accepts a MessagesFragment under id 24 but binds no view from it, so
 * rebinding only clears the dirty flags. invalidateAll sets the value 2, hasPendingBindings
 * reports it, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.messages.MessagesViewPager;
import com.galtavik.happy.ui.widgets.HeadViewMessage;

import app.account.MessagesFragment;

public class MessagesBinding2 extends MessagesBinding {

    /**
     * Ids for the three inner views; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headview, 1);
        sViewsWithIds.put(R.id.message_vp, 2);
        sViewsWithIds.put(R.id.ll_help, 3);
    }

    /**
     * The root, held here because the base constructor takes only the inner views.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * All bits are set until the constructor's invalidateAll leaves just 2.
     */
    public long mDirtyFlags = -1L;

    public MessagesBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Four slots: the root and the three ids above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private MessagesBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Slot 3, the linear layout, is passed before slot 2, the pager, to fit the base
        // constructor's order.
        super(_bindingComponent, _root, 0, (HeadViewMessage) _roots[1], (LinearLayout) _roots[3], (MessagesViewPager) _roots[2]);
        this.rootView = (android.widget.FrameLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in rootView.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 returns true and other ids return false; a value of another type throws
        // ClassCastException.
        if (24 == variableId) {
            // the value is only type-checked, not stored
            MessagesFragment fragment = (MessagesFragment) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
