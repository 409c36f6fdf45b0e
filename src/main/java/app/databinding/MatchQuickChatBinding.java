package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.random.LoadingView;

/**
 * Binding for the quick chat match screen; it has no binding expressions.
 */
public class MatchQuickChatBinding extends LoadingBinding2 {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Six views fill slots 1 to 6; slot 0 is the root.
        viewIds.put(R.id.ll_qc_top_stop, 1);
        viewIds.put(R.id.loading_view_match, 2);
        viewIds.put(R.id.ll_qc_center_start, 3);
        viewIds.put(R.id.tv_qc_tips_title, 4);
        viewIds.put(R.id.tv_qc_tips_subtitle, 5);
        viewIds.put(R.id.tv_qc_start, 6);
    }

    public final FrameLayout rootLayout;
    public long dirtyFlags;

    public MatchQuickChatBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 7 covers slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // bindings holds the mapped views, indexed as in viewIds (0 is the root)
    private MatchQuickChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass constructor: the center start row (slot 3) first, then the
        // top stop row (slot 1), and so on.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LoadingView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root tag after mapping.
        this.rootLayout.setTag(null);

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
     * Reports every variable as set although none is kept.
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
