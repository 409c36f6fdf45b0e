/*
 * Concrete binding for a setting row with a LinearLayout root and six mapped views. It maps the
 * views with mapBindings, passes them to SettingItemBaseBinding, registers itself on the root and
 * marks itself dirty. executeBindings only resets the flag, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class SettingItemBinding2 extends SettingItemBaseBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slots 1 to 6 follow these ids. Slot 0 is the root LinearLayout, which is why mapBindings
        // is asked for 7 entries.
        sViewIds.put(R.id.topDivider, 1);
        sViewIds.put(R.id.iv_icon, 2);
        sViewIds.put(R.id.tv_left, 3);
        sViewIds.put(R.id.tv_right, 4);
        sViewIds.put(R.id.iv_right, 5);
        sViewIds.put(R.id.bottomDivider, 6);
    }

    public long dirtyFlags = -1L;

    public SettingItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    // the views are mapped before the superclass constructor receives them
    private SettingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slots are passed in the base constructor's parameter order, not slot order: 6 is the
        // bottom divider, 2 the icon, 5 the right icon and 0 the root. Then come 1, the top
        // divider, and 3 and 4, the left and right texts.
        super(bindingComponent, root, 0, (View) bindingComponents[6], (ImageView) bindingComponents[2],
                (AppCompatImageView) bindingComponents[5], (LinearLayout) bindingComponents[0],
                (View) bindingComponents[1], (TextView) bindingComponents[3], (TextView) bindingComponents[4]);
        // this.root is the inherited LinearLayout field from slot 0, not the View parameter of the
        // same name, which gets tagged on the next step.
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
