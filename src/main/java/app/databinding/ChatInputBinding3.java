/*
 * Wraps a chat input layout whose LinearLayout root holds a switch button, an edit text, a text
 * view and seven image buttons, each found by id and passed to the parent binding. No variables or
 * expressions are bound, so the one dirty bit is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.SwitchButton;

public class ChatInputBinding3 extends ChatInputBinding2 {

    /**
     * Gives each of the ten ids its own slot, 1 through 10, in the mapBindings array; slot 0 stays
     * for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toggle_btn, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.send, 3);
        sViewsWithIds.put(R.id.talk, 4);
        sViewsWithIds.put(R.id.voice, 5);
        sViewsWithIds.put(R.id.keyboard, 6);
        sViewsWithIds.put(R.id.sticker, 7);
        sViewsWithIds.put(R.id.video, 8);
        sViewsWithIds.put(R.id.picture, 9);
        sViewsWithIds.put(R.id.gift, 10);
    }
    // runtime
    public long mDirtyFlags = -1L;

    public ChatInputBinding3(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ChatInputBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // must match the id put at that index above; for example edit_text is slot 2 and goes
        // first, while the root from slot 0 goes fourth and toggle_btn, slot 1, must be a
        // SwitchButton.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[6]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[7]
            , (TextView) bindings[4]
            , (SwitchButton) bindings[1]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[5]
              );
        // The root is held in the parent's toolLayout field, so its mapping tag is cleared through
        // that field.
        this.toolLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // With no declared variables, every id returns true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
