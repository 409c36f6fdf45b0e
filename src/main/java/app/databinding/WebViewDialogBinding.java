/*
 * Binds a web view dialog that embeds the layout_billing_progress layout as a nested
 * ToolbarTitleBinding held in actionBar. The root frame, the WebView and its window container go
 * to the superclass along with the nested binding. setContainedBinding registers the nested
 * binding, so its changes reach onFieldChange at index 0 and mark bit 0x1. invalidateAll,
 * hasPendingBindings and executeBindings each also forward to the nested binding, so the outer
 * binding drives its updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class WebViewDialogBinding extends WebContainerBinding {

    /**
     * The includes table is sized for all 4 slots; only slot 0, the root, carries an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included layout sits under the view in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_billing_progress"}, new int[]{1}, new int[]{R.layout.layout_billing_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_content, 2);
        sViewsWithIds.put(R.id.wv_window_container, 3);
    }

    // 0x1: included billing layout changed, 0x2: full rebind
    public long mDirtyFlags = -1;

    public WebViewDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the superclass one local field to observe, which index 0 in onFieldChange
        // refers to.
        super(bindingComponent, root, 1, (ToolbarTitleBinding) bindings[1], (FrameLayout) bindings[0], (WebView) bindings[2], (FrameLayout) bindings[3]);
        // Registering actionBar makes its change events come back through onFieldChange.
        setContainedBinding(this.actionBar);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, @Nullable Object object, int fieldId) {
        // Index 0 is the only observed field, so any other index returns false.
        switch (index) {
            case 0:
                return onChangeLayoutBilling((ToolbarTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutBilling(@Nullable ToolbarTitleBinding container, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full rebind refreshes both bindings.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts too, even when this binding's own flags are
        // clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, this runs the nested binding's pending bindings.
        executeBindingsOn(actionBar);
    }
}
