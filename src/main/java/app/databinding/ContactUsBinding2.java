package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.setting.contact.MiContactUsActivity;
import com.galtavik.happy.ui.widgets.Toolbar;

/**
 * Binding for a layout whose views carry no binding expressions; the one variable it accepts is
 * stored nowhere.
 */
public class ContactUsBinding2 extends ContactUsBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills for that view id;
        // slot 0 is kept for the root.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.email, 2);
        viewIds.put(R.id.email_address, 3);
        viewIds.put(R.id.whatsapp, 4);
        viewIds.put(R.id.whatsapp_address, 5);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags;

    public ContactUsBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Array size 6 is one more than the highest slot in viewIds, so every mapped view has a
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private ContactUsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the superclass constructor parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag on the root stops mapBindings from reading a layout tag here again.
        this.rootLayout.setTag(null);

        // Stores this binding on the root so the library can look it up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Executes pending bindings and ensures the dirty flags are cleared after the method is complete.
     */
    @Override
    public void executeBindings() {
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the generated id this binding accepts; any other id returns false so the caller
        // knows it was not taken.
        if (16 == variableId) {
            setActivity((MiContactUsActivity) variable);
        } else {
            // unhandled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // non-observables.
        return false;
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; with no expressions, executeBindings only clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable MiContactUsActivity cu) {
        // no binding expression uses the activity
    }
}
