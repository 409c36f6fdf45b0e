/*
 * Holds a coin row's views (a root container, a logo image and two text views) with no variables
 * and no bound expressions. A rebind only resets the dirty flags. hasPendingBindings stays true
 * from construction until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class CoinItemBinding extends ImageTextBinding2 {

    /**
     * Maps view resource ids to slots in the bindings array, so mapBindings can find these three
     * views by id; the root in slot 0 is found by its tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_logo_coin, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
    }

    public long mDirtyFlags = -1L;

    public CoinItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root LinearLayout, 1 the name text, 2 the logo image and 3 the
        // value text.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private CoinItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ImageView) bindings[2],
                (LinearLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        this.container.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are declared here; every id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only zeroes the flags, which makes
        // hasPendingBindings return false.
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
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
