/*
 * Holds the friend request layout's views: a title, a count, a description, a logo image and a
 * recycler list. It has no bound variables. The constructor finds the views by id and hands them
 * to the base class, then invalidates once. executeBindings only clears the dirty flag, so
 * whatever these views show must be set by other code through the base class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public class FriendRequestBinding extends OneRecyclerBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed; it holds the root
     * layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        viewIndexes.put(R.id.tv_friend_request_title, 1);
        viewIndexes.put(R.id.tv_friend_request_count, 2);
        viewIndexes.put(R.id.orv, 3);
        viewIndexes.put(R.id.iv_friend_logo, 4);
        viewIndexes.put(R.id.tv_desc, 5);
    }
    public FriendRequestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }

    private FriendRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own parameter order, not slot order. For example,
        // the logo in slot 4 comes first and the title in slot 1 comes last.
        super(bindingComponent, root, 0
        , (RoundedImageView) bindings[4]
        , (OneRecyclerView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit keeps hasPendingBindings true until the first executeBindings
                // clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id returns true here, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is cleared; no view is touched.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
