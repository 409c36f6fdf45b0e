/*
 * Binding base that exposes an included layout as a nested ToolbarTitleBinding, followed by a
 * divider view. Both are final fields set in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWrappedViewBinding extends ViewDataBinding{


    @NonNull
    public final ToolbarTitleBinding contentPanel;

    @NonNull
    public final android.view.View divider;

    public AbstractWrappedViewBinding(Object bindingComponent, View root_, int localFieldCount
        ,ToolbarTitleBinding contentPanel
        ,android.view.View divider
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.contentPanel = contentPanel;
        this.divider = divider;
    }

}
