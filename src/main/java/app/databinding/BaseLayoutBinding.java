/*
 * Abstract base for a layout binding that holds two nested child bindings and passes the
 * component, root view and observed-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    /**
     * Public and final, so callers reach the nested binding's views directly; each is set once in
     * the constructor.
     */
    public final ToolbarTitleBinding contentBinding;
    public final IconRowBinding3 footerBinding;

    public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout rootLayout
            , ToolbarTitleBinding contentBinding
            , IconRowBinding3 footerBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
    }
}
