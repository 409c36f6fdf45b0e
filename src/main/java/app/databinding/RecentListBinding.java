/*
 * Locates the header, hint, empty view, refresh layout and list of a recent-items screen and hands
 * them to its superclass, binding no values. The dirty flag only records whether the first pass is
 * still due: invalidateAll sets it to 1 and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.EmptyDataView;

public class RecentListBinding extends ChatHeaderListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recent_pay_header, 1);
        sViewsWithIds.put(R.id.tv_head_hint, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycle_view, 5);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public RecentListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, then header 1, head hint 2, empty view 3, refresh layout 4 and
        // list 5.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RecentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the superclass order: empty view, header, list, refresh layout, then the hint.
        super(bindingComponent, root, 0
                , (EmptyDataView) bindings[3]
                , (MessageChatHeader) bindings[1]
                , (RecyclerView) bindings[5]
                , (SmartRefreshLayout) bindings[4]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is found by its binding tag, so the tag is cleared once mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction or invalidateAll, false once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }

}
