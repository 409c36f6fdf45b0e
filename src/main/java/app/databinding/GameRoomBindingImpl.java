/*
 * Binds a game room screen whose views include a header, a swipe refresh layout, a web view, two
 * spaces, a progress bar, an image and an empty view, with no bound variables. The public
 * constructor maps nine slots through sViewIds, and the private one hands slots 1 to 8 to the
 * ActivityBinding parent in the parent's argument order, keeping slot 0 as the root frame.
 * invalidateAll sets a pending flag and requests a rebind; executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.header.ActivityViewHeader;
import com.galtavik.happy.ui.widgets.EmptyView;

public class GameRoomBindingImpl extends ActivityBinding {

    /**
     * Ids take slots 1 to 8; the count of 9 given to mapBindings leaves slot 0 for the root.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        sViewIds.put(R.id.head_view, 1);
        sViewIds.put(R.id.header, 2);
        sViewIds.put(R.id.refresh, 3);
        sViewIds.put(R.id.view_root, 4);
        sViewIds.put(R.id.game_view, 5);
        sViewIds.put(R.id.empty_head_view, 6);
        sViewIds.put(R.id.progress_bar, 7);
        sViewIds.put(R.id.view_empty, 8);
    }

    public GameRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private GameRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order: 6, 5, 1, 2, 7, 3, 8, 4. Each
        // cast throws ClassCastException if the mapped view has another type.
        super(bindingComponent, root, 0, (Space) bindings[6], (WebView) bindings[5], (Space) bindings[1], (ActivityViewHeader) bindings[2], (ProgressBar) bindings[7], (ImageView) bindings[3], (EmptyView) bindings[8], (SwipeRefreshLayout) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing the value.
        return true;
    }
}
