/*
 * Binds a tip row made of a text and a request button with no variables, so the binding only
 * locates views and keeps an empty rebind cycle. Both views are found by id and passed to the base
 * class, button first; the root LinearLayout in slot 0 stays here. invalidateAll sets bit 0x1 and
 * schedules a rebind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class RequestTipBinding extends ButtonTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_tip takes slot 1 and btn_request slot 2.
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.btn_request, 2);
    }
    public final LinearLayout root;

    public long dirtyFlags = -1;

    public RequestTipBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root (0) and the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RequestTipBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives slot 2 (the button) before slot 1 (the text); the casts depend on the
        // id map above.
        super(bindingComponent, root, 0
                , (Button) views[2]
                , (TextView) views[1]
        );

        this.root = (LinearLayout) views[0];
        // Only the root's binding tag is cleared.
        this.root.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is accepted, its value discarded and true returned.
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
        // Clears the flag set by invalidateAll without writing any view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
