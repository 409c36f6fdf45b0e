/*
 * Binds a layout with no variables: six views with ids go to the base class and the root frame is
 * kept here. The constructor maps seven slots, registers the binding and schedules the first bind.
 * The dirty flag, set by invalidateAll and cleared by executeBindings, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class NotificationBinding extends BaseStatsBinding {

    public long mDirtyFlags = -1L;

    public final FrameLayout root;

    /**
     * Id-to-slot table for mapBindings; slot 0 is not listed and becomes the root field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.fl_btn, 5);
        sViewsWithIds.put(R.id.tv_contact, 6);
    }

    public NotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots go in the base constructor's parameter order (5, 1, 6, 3, 4, 2), and slot 1 is
        // passed as a plain View.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (View) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);


        // Here root is the constructor parameter, which shadows the root field set above.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
