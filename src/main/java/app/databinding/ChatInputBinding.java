/*
 * Binds the chat input bar layout. A static table gives each child view ID a slot in the array
 * that ViewDataBinding.mapBindings fills. The private constructor hands those slots to the
 * superclass fields, tags the root with this binding and requests a first rebind. No expressions
 * or observed fields exist, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.SMSCountDownView;
import com.galtavik.happy.utility.SwitchButton;

public class ChatInputBinding extends VerifyCodeBinding {

    /**
     * Slot numbers 1 to 12 match the casts in the constructor; slot 0 is the root, so the array
     * needs 13 entries.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sms_count_down_view, 1);
        viewIds.put(R.id.ic_divide, 2);
        viewIds.put(R.id.message_control, 3);
        viewIds.put(R.id.toggle_btn, 4);
        viewIds.put(R.id.edit_text, 5);
        viewIds.put(R.id.send, 6);
        viewIds.put(R.id.talk, 7);
        viewIds.put(R.id.voice, 8);
        viewIds.put(R.id.keyboard, 9);
        viewIds.put(R.id.sticker, 10);
        viewIds.put(R.id.picture, 11);
        viewIds.put(R.id.gift, 12);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ChatInputBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 13 must stay one more than the highest slot in viewIds, or bindings[12] would fall
        // outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameter list, not slot order; slot 5, the
        // edit_text view, goes first as the EditText.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (ImageButton) bindings[12]
                , (ImageView) bindings[2]
                , (ImageButton) bindings[9]
                , (LinearLayout) bindings[3]
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[6]
                , (SMSCountDownView) bindings[1]
                , (ImageButton) bindings[10]
                , (TextView) bindings[7]
                , (SwitchButton) bindings[4]
                , (ImageButton) bindings[8]
        );
        // -1L marks everything pending while construction runs; invalidateAll below replaces it
        // with 1L.
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this object on the root under the library's dataBinding tag, so the binding can
        // be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // when threads interleave.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * @return true if {@link #invalidateAll()} has been called without a subsequent call to
     * {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports success for every variableId but stores nothing.
        boolean variableSet = true;
        // unhandled.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // non-observables.
        return false;
    }
}
