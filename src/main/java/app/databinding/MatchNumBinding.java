/*
 * Binds a panel made of a container, a progress bar and three text views, all found by id, with
 * the root kept in rootView. It binds no variables, so executeBindings only clears the single
 * dirty bit 1 that invalidateAll sets. The constructor invalidates once so a first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class MatchNumBinding extends ProgressTextBinding {

    /**
     * Ids for the five inner views; the root in slot 0 is found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_match_title, 1);
        sViewsWithIds.put(R.id.tv_today_match_num, 2);
        sViewsWithIds.put(R.id.tv_max_match_num, 3);
        sViewsWithIds.put(R.id.pb_match_num, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
    }

    /**
     * The root, held here because the base constructor takes only the inner views.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * All bits are set until invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public MatchNumBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Six slots: the root and the five ids above.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private MatchNumBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Arguments follow the base constructor's order, not slot order: container 5, progress bar
        // 4, then text views 1, 3 and 2.
        super(_bindingComponent, _root, 0, (LinearLayout) _roots[5], (ProgressBar) _roots[4], (TextView) _roots[1], (TextView) _roots[3], (TextView) _roots[2]);
        this.rootView = (android.widget.LinearLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in a field.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind() makes the pending rebind do work.
            mDirtyFlags = 1L;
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
        // Every id is reported as set while nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view value depends on the flags, so clearing them is the whole pass.
            mDirtyFlags = 0L;
        }
    }
}
