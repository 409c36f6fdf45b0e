/*
 * Binds a dialog layout that has three text views inside a linear layout and no variables, so
 * binding only maps and tags the views. The constructor leaves bit 1 set through invalidateAll.
 * The first executeBindings clears it, after which hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class FriendConfirmDialogBinding extends ThreeTextBinding {

    public static final SparseIntArray viewIdMap;

    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public FriendConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // Requests four slots: the root layout in slot 0 and the three text views, placed by view
        // id, in slots 1 to 3.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    // The views are mapped once and handed in here.
    private FriendConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );

        dirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so clearing the flags under the lock is the whole pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 is what keeps hasPendingBindings true until the next pass.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.friend_des, 1);
        viewIdMap.put(R.id.tv_cancel, 2);
        viewIdMap.put(R.id.tv_confirm, 3);
    }
}
