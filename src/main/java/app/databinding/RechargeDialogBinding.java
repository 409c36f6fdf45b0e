/*
 * Binds a layout with no variables: four views with ids go to the base class and the root relative
 * layout is kept here. The constructor maps five slots, registers the binding on the root and
 * schedules a first bind. The dirty flag, set by invalidateAll and cleared by executeBindings, is
 * the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class RechargeDialogBinding extends BaseActionBinding {

    public long mDirtyFlags = -1L;

    public final RelativeLayout root;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_recharge, 4);
    }

    public RechargeDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RechargeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots follow the base constructor's parameter order (1, 3, 4, 2), so the table and this
        // list must change together.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[2]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);


        // root is the constructor parameter here, shadowing the field assigned above.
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

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
