/*
 * Binds a row layout with no variables to the views DividerHintBinding declares. The public
 * constructor maps the view tree into seven slots using viewIndex, and the private one casts each
 * slot into its superclass parameter. It then clears the root's tag, registers this binding on the
 * root and calls invalidateAll(). dirtyFlags carries pending state between invalidateAll(),
 * executeBindings() and hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class DividerRowBinding extends DividerHintBinding {

    // View id -> index in the mapped bindings array
    public static final SparseIntArray viewIndex = new SparseIntArray();
    static {
        viewIndex.put(R.id.topDivider, 1);
        viewIndex.put(R.id.tv_left, 2);
        viewIndex.put(R.id.tv_right, 3);
        viewIndex.put(R.id.iv_right, 4);
        viewIndex.put(R.id.tv_hint, 5);
        viewIndex.put(R.id.bottomDivider, 6);
    }

    /**
     * -1 sets every bit until invalidateAll() resets it in the constructor.
     */
    public long dirtyFlags = -1L;

    public DividerRowBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 holds the root layout, and slots 1 to 6 come from viewIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndex));
    }

    private DividerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. bindings[6]
        // (bottomDivider) comes first, bindings[0] (the root layout) third and bindings[1]
        // (topDivider) fourth.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (View) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // rootLayout is bindings[0], assigned through the superclass constructor.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Takes dirtyFlags from -1 to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Writes lock on this, like the read in hasPendingBindings().
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
