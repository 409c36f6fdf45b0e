/*
 * Builds the settings binding and wires the title text to the activity's logOut. mapBindings fills
 * a four-slot array, the private constructor casts it into the base fields and marks the binding
 * dirty, and setActivity stores the activity, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears dirtyFlags under the lock and, if either low bit is set,
 * points a reused LogOutClickListener at the activity and installs it on titleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.galtavik.happy.ui.widgets.Toolbar;

public class SettingBindingImpl extends SettingBinding {

    /**
     * Only the toolbar (slot 2) and the list (slot 3) are listed; slots 0 and 1, the root and the
     * title, are found by mapBindings without this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.setting_rv, 3);
    }

    public final LinearLayout rootLayout;
    public LogOutClickListener clickListener;

    public SettingBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The views are mapped once and handed over as one array.
    private SettingBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 differs from setActivity's bit 1, but both lie inside the 0x3 mask, so
            // the first executeBindings runs the wiring even if no activity was ever set.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 16 is accepted; any other id returns false and changes nothing.
        if (16 == variableId) {
            this.setActivity((MiSettingActivity) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(final MiSettingActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // marked as dirty to inform framework
            this.dirtyFlags |= 1;
        }
        // Notifies listeners of id 16, the same id setVariable accepts, before scheduling
        // executeBindings.
        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    /**
     * This -1 initializer runs right after super returns and is overwritten by invalidateAll at
     * the end of the constructor.
     */
    public long dirtyFlags = -1;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setActivity that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset dirty flags
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with one activity even if the field
        // changes meanwhile.
        final MiSettingActivity activity = this.activity;
        LogOutClickListener clickActivityLogOut = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the listener stays null, and the title's click handler is
            // cleared below.
            if (activity != null) {
                clickActivityLogOut = this.clickListener;
                // One listener instance is created on first need and kept; later passes only
                // update its activity field.
                if (clickActivityLogOut == null) {
                    clickActivityLogOut = new LogOutClickListener();
                    this.clickListener = clickActivityLogOut;
                }
                clickActivityLogOut.activity = activity;
            }
        }
        // Same mask as above: the listener is installed, or removed, only when something was
        // marked dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickActivityLogOut);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because this binding was built with a local field count of 0 and observes
        // no fields.
        return false;
    }

    /**
     * Forwards each click to the activity's logOut with the clicked view; executeBindings sets
     * activity before installing the listener.
     */
    public static class LogOutClickListener implements android.view.View.OnClickListener {
        public MiSettingActivity activity;

        @Override
        public void onClick(final android.view.View view) {
            this.activity.logOut(view);
        }
    }
}
