/*
 * Binds one nullable Boolean, checked, to the inherited descText: true shows the goddess_online
 * string, while false or null shows goddess_offline. setChecked, also reached through setVariable
 * with id 36, stores the value, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2
 * instead. executeBindings takes and clears the flags under the lock and updates the text when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingComponent;

public class GoddessStatusBinding extends CheckBinding {

    public long mDirtyFlags = -1;
    /**
     * Slots 2 to 5 come from view ids here; slots 0 and 1, cast as container and the last super
     * argument, are not listed.
     */
    public static final SparseIntArray idMap;
    @NonNull
    public final LinearLayout container;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.ll_goddess_status, 2);
        idMap.put(R.id.cb_goddess_status, 3);
        idMap.put(R.id.goddess_des, 4);
        idMap.put(R.id.help_guide_hand, 5);
    }

    public GoddessStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private GoddessStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.descText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so callers know this binding does not own that variable.
        if (36 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable final Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // Bit 1 marks only the checked value as changed, whereas invalidateAll uses bit 2 for
            // a full refresh; executeBindings accepts either through mask 0x3.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String mathCStringDescText = null;
        Boolean checked = null;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setChecked arriving during the
            // pass sets a fresh bit and schedules another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        checked = this.checked;
        boolean CheckedCheckedBoolean = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // Unboxing a null would throw, so null is read as false; for example, checked == null
            // gives the offline string.
            CheckedCheckedBoolean = checked == null ? false : checked;
            if ((dirtyFlags & 0x3L) != 0) {
                if (CheckedCheckedBoolean) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            mathCStringDescText = (CheckedCheckedBoolean ? descText.getResources().getString(R.string.goddess_online) : descText.getResources().getString(R.string.goddess_offline));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText,mathCStringDescText);
        }
    }
}
