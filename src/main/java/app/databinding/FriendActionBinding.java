package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

/**
 * Binding for the friend action bar; the root is passed to the superclass and there are no
 * expressions.
 */
public class FriendActionBinding extends ChatBarBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Seven views fill slots 1 to 7; slot 0 is the bar.
        viewIds.put(R.id.view_message, 1);
        viewIds.put(R.id.view_video, 2);
        viewIds.put(R.id.tv_video, 3);
        viewIds.put(R.id.view_gap, 4);
        viewIds.put(R.id.view_add_friend, 5);
        viewIds.put(R.id.tv_friend, 6);
        viewIds.put(R.id.view_remove_friend, 7);
    }

    public long dirtyFlags;

    public FriendActionBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 8 covers slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private FriendActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in first as the bar layout; the rest follow the superclass order, not slot
        // order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[5]
                , (View) bindings[4]
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[7]
                , (FrameLayout) bindings[2]
        );
        this.dirtyFlags = -1L;

        // Clears the tag on the bar root after mapping.
        this.barLayout.setTag(null);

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

    /**
     * Always returns true, even though nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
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
