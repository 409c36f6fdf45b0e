/*
 * Binds a coin price layout with no variables: a root LinearLayout, a coin icon and two text views
 * handed to InfoBaseBinding. The public constructor maps the tree, and the private one hands the
 * mapped views up, tags the root with this binding and calls invalidateAll(). dirtyFlags becomes 1
 * on invalidate and 0 once executeBindings() runs, and hasPendingBindings() reads it.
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

public class CoinPriceBinding extends InfoBaseBinding {

    // View id -> index in the mapped bindings array
    public static final SparseIntArray viewIndex = new SparseIntArray();
    static {
        viewIndex.put(R.id.iv_coins, 1);
        viewIndex.put(R.id.tv_coins, 2);
        viewIndex.put(R.id.price, 3);
    }

    /**
     * -1 sets every bit until invalidateAll() resets it in the constructor.
     */
    public long dirtyFlags = -1L;

    public CoinPriceBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 holds the root, and slots 1 to 3 come from viewIndex, so 4 is one
        // above the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndex));
    }

    private CoinPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow viewIndex: price maps to 3 and tv_coins to 2. The price view, bindings[3],
        // is therefore passed before the tv_coins view, bindings[2].
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[2]);
        // this.root is a field, not the root parameter, and its tag is set to null here.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Takes dirtyFlags from -1 to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
