/*
 * Maps a chat header layout to typed view fields and binds no variables, so a rebind only clears a
 * flag. The constructor finds eight views by id plus the root frame layout, registers itself on
 * the root and invalidates itself. invalidateAll sets dirty bit 1, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.EmptyView;

public class ChatHeaderBinding extends AbstractChatHeaderBinding {

    /**
     * Id-to-slot map for the inner views; slot 0, the root, is found by its tag instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.view_root, 4);
        sViewsWithIds.put(R.id.game_view, 5);
        sViewsWithIds.put(R.id.empty_head_view, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.view_empty, 8);
    }

    /**
     * The root frame layout, kept here since the base constructor takes only the inner views.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Every bit is set until the constructor's invalidateAll leaves just bit 1.
     */
    public long mDirtyFlags = -1L;

    public ChatHeaderBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Nine slots: the root plus the eight ids listed in sViewsWithIds.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    // _roots holds the mapped views by the indexes of sViewsWithIds; index 0 is the root view
    private ChatHeaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] _roots) {
        // Arguments follow the base constructor's order, so the slots go 6, 5, 1, 2, 7, 3, 8, 4.
        super(_bindingComponent, _root, 0, (Space) _roots[6], (WebView) _roots[5], (Space) _roots[1], (MessageChatHeader) _roots[2], (ProgressBar) _roots[7], (ImageView) _roots[3], (EmptyView) _roots[8], (SwipeRefreshLayout) _roots[4]);
        this.rootView = (android.widget.FrameLayout) _roots[0];
        // Clears the root's mapping tag now that it is held in rootView.
        this.rootView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // Leaves one pending pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set, though nothing is stored or bound.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
