/*
 * Binds a dialog card with cancel and confirm text views and no variables, so the binding only
 * locates its views and runs an empty rebind cycle. Both text views are found by id through
 * sViewsWithIds and passed to the base class, while the CardView in slot 0 is kept here as
 * cardView. invalidateAll sets bit 0x1 and schedules a rebind, and executeBindings just clears
 * that bit, so hasPendingBindings turns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class DialogConfirmBinding extends BaseTwoTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // view_cancel goes to slot 1 and view_confirm to slot 2; the base constructor receives
        // them in that order.
        sViewsWithIds.put(R.id.view_cancel, 1);
        sViewsWithIds.put(R.id.view_confirm, 2);
    }
    public final CardView cardView;

    public long dirtyFlags = -1;

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: card (0) plus the two id-mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (TextView) views[1]
                , (TextView) views[2]
        );

        this.cardView = (CardView) views[0];
        // Only the card's binding tag is cleared; the text views were found by id.
        this.cardView.setTag(null);

        // Stores this binding on the root view so the data binding library can find it from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; any id is accepted and the value is dropped, with true still
        // returned.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag set by invalidateAll; no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
