/*
 * Binding base for a list with an empty-state image. Neither view is kept as a field, so callers
 * reach both through the root view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractListBinding extends ViewDataBinding{

    public AbstractListBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.ImageView emptyImage
        ,android.widget.ListView listView
    ) {
        super(bindingComponent, root_, localFieldCount);
    }

}
