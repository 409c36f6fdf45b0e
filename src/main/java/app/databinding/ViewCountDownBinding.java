package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

/**
 * Binding for view_count_down (minutes and seconds). Named apart from CountDownBinding (view_alarm),
 * whose name differs only in case.
 */
public class ViewCountDownBinding extends TwoTextBinding4 {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final LinearLayout rootLayout;

    static {
        // Slot 0 holds the root linear layout, so the minute and second views use 1 and 2 with an
        // array size of 3.
        VIEW_ID_MAP.put(R.id.tv_minute, 1);
        VIEW_ID_MAP.put(R.id.tv_second, 2);
    }

    public long dirtyFlags;

    public ViewCountDownBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 must exceed the largest slot in VIEW_ID_MAP for the casts below to stay in
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, VIEW_ID_MAP));
    }

    // mapBindings runs once; its result feeds both the super call and the root view
    private ViewCountDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // All bits set forces a full bind until executeBindings resets them.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Triggers the initial rebind once construction is complete.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices since no variables or observed fields exist.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
