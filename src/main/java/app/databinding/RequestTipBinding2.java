/*
 * Holds a request tip layout with a tip text, two description texts and a request button under a
 * root LinearLayout. It has no bound variables. The constructor finds the views by id, passes them
 * to the base class and invalidates once. executeBindings only clears the dirty flag, so the texts
 * and button are set through the base class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RequestTipBinding2 extends ThreeTextBaseBinding {

    /**
     * Maps the tip, the two descriptions and the button to slots 1 to 4. Slot 0 is the root
     * layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        viewIndexes.put(R.id.tv_tip, 1);
        viewIndexes.put(R.id.tv_desc1, 2);
        viewIndexes.put(R.id.tv_desc2, 3);
        viewIndexes.put(R.id.btn_request, 4);
    }
    public RequestTipBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private RequestTipBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the button (slot 4) first, then the descriptions (slots 2 and 3),
        // then the tip (slot 1). Keep that order if slots change.
        super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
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
                // The bit stays set until executeBindings clears it.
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
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated in this pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
