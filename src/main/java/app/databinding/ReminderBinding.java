/*
 * Binds a reminder layout with a content text and two action texts, refuse and got_it, and no
 * variables, so the binding only locates views and keeps an empty rebind cycle. All three texts
 * are found by id and handed to the base class; the root LinearLayout in slot 0 stays here.
 * invalidateAll sets bit 0x1 and schedules a rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ReminderBinding extends ThreeTextBinding3 {

    public static final SparseIntArray sViewsWithIds;
    static {
        // reminder_content takes slot 1, refuse slot 2 and got_it slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reminder_content, 1);
        sViewsWithIds.put(R.id.refuse, 2);
        sViewsWithIds.put(R.id.got_it, 3);
    }
    public final LinearLayout root;

    public long dirtyFlags = -1;

    public ReminderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root (0) and the three id-mapped texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ReminderBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives the slots in the order 3, 2, 1, so got_it comes first and
        // reminder_content last; changing the base's parameters means changing this order.
        super(bindingComponent, root, 0
                , (TextView) views[3]
                , (TextView) views[2]
                , (TextView) views[1]
        );

        this.root = (LinearLayout) views[0];
        // Only the root's binding tag is cleared; the texts were found by id.
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: any id is accepted and its value ignored, with true returned.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
