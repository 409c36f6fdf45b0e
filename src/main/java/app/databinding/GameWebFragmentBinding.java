/*
 * Binds a layout holding a web view, progress bar, empty view and start button, and wires a click
 * listener onto that button. The constructor maps nine slots and forwards them to WebGameBinding;
 * setClickListener marks bit 1, invalidateAll bit 2, and executeBindings applies the listener when
 * either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.EmptyView;
import androidx.databinding.DataBindingComponent;

public class GameWebFragmentBinding extends WebGameBinding {
    /**
     * Slots 0 and 1 have no entry; the constructor reads them as the root ConstraintLayout and the
     * start button.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout root;

    static {
        viewIdMap.put(R.id.head_view, 2);
        viewIdMap.put(R.id.web_layout, 3);
        viewIdMap.put(R.id.view_root, 4);
        viewIdMap.put(R.id.game_view, 5);
        viewIdMap.put(R.id.empty_head_view, 6);
        viewIdMap.put(R.id.progress_bar, 7);
        viewIdMap.put(R.id.view_empty, 8);
    }

    public GameWebFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        // Views are mapped once and handed to the constructor below
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private GameWebFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super((Object) dataBindingComponent, view, 0, (Button) bindings[1], (Space) bindings[6], (WebView) bindings[5], (Space) bindings[2], (ProgressBar) bindings[7], (EmptyView) bindings[8], (SwipeRefreshLayout) bindings[4], (LinearLayout) bindings[3]);
        // All bits set at first; invalidateAll at the end of the constructor replaces this with 2.
        this.dirtyFlags = -1;
        this.startButton.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        constraintLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 57 is handled; a value that is not a View.OnClickListener makes the
        // cast throw.
        if (57 != i) {
            return false;
        }
        setClickListener((View.OnClickListener) obj);
        return true;
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        // The view changes only later, when executeBindings reads this field.
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        // Flags are copied and cleared under the lock so a change made during binding sets new
        // bits for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Mask 3 covers bit 1 from setClickListener and bit 2 from invalidateAll. Example: right
        // after construction dirtyFlags is 2, 2 & 3 = 2, so the first pass attaches whatever
        // listener is stored, null included.
        if ((j & 3) != 0) {
            this.startButton.setOnClickListener(onClickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
