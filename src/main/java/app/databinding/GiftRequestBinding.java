/*
 * Holds the gift request card's views: the arc and coin images, the gift image and the hidden gift
 * image, the title and hidden title, the value and tip texts, the content container and the
 * request button. It has no bound variables. The constructor finds the views by id and passes them
 * to the base class, then invalidates once. executeBindings only resets the dirty flag, so the
 * card's content is set through the base class fields elsewhere.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class GiftRequestBinding extends CardBaseBinding {

    /**
     * Maps ten view ids to slots 1 to 10 of the bindings array. Slot 0 is the root layout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewIndexes.put(R.id.iv_arc, 1);
        viewIndexes.put(R.id.tv_title_hide, 2);
        viewIndexes.put(R.id.iv_gift_hide, 3);
        viewIndexes.put(R.id.cl_content, 4);
        viewIndexes.put(R.id.tv_title, 5);
        viewIndexes.put(R.id.iv_gift, 6);
        viewIndexes.put(R.id.iv_coin, 7);
        viewIndexes.put(R.id.tv_value, 8);
        viewIndexes.put(R.id.tv_tip, 9);
        viewIndexes.put(R.id.btn_request, 10);
    }
    public GiftRequestBinding(DataBindingComponent bindingComponent, View root) {
        // The array needs 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }

    private GiftRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own order. The button in slot 10 comes first and
        // the value text in slot 8 comes last, so a slot change here must match the cast in the
        // same position.
        super(bindingComponent, root, 0
        , (Button) bindings[10]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit makes hasPendingBindings report true until the next pass.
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
        boolean variableSet = true;
        // Any variable id returns true, and no value is kept.
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; no view is updated.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
