/*
 * Finds the title, completed and incomplete text views of a task status layout and hands them to
 * its superclass; no data is bound. The flag is 1 after invalidateAll and 0 after executeBindings,
 * which is all hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class TaskStatusBinding extends TripleTextBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_completed, 2);
        sViewsWithIds.put(R.id.tv_incomplete, 3);
    }

    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1;

    public TaskStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the ConstraintLayout root at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TaskStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: completed, incomplete, title.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once it is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bindings run; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

}
