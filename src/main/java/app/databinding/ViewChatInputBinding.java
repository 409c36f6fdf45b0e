/*
 * Wraps a four-slot input row in a binding that binds nothing. The constructors map the root
 * container and three views found by id, then hand them to the superclass. invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ViewChatInputBinding extends InputBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public ViewChatInputBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // Four slots: the root container at 0, and ids 1 to 3 from sViewsWithIds.
        this(paramDataBindingComponent, paramView,
                ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
    }

    private ViewChatInputBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
        // The argument order follows the superclass, so the edit text from slot 2 comes before the
        // root from slot 0.
        super(paramDataBindingComponent, paramView, 0, (EditText) arrayOfObject[2], (LinearLayout) arrayOfObject[0],
                (ImageButton) arrayOfObject[1], (ImageButton) arrayOfObject[3]);
        // Clears the root's tag once the views are mapped.
        this.container.setTag(null);
        // Lets the binding be found from the root view.
        paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.send, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass pending; 1 is the value used here.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        // Accepts any id and stores nothing.
        return true;
    }


}
