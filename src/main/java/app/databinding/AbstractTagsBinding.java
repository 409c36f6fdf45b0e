/*
 * Binding base for a layout with a FlexboxLayout named tagsLayout plus name, count and hint text
 * views. All four are stored as final fields in constructor order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTagsBinding extends ViewDataBinding{


    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView countText;

    @NonNull
    public final android.widget.TextView hintText;

    /**
     * The three TextView parameters share a type, so their order must match the caller.
     */
    public AbstractTagsBinding(Object bindingComponent, View root_, int localFieldCount
        ,com.google.android.flexbox.FlexboxLayout tagsLayout
        ,android.widget.TextView nameText
        ,android.widget.TextView countText
        ,android.widget.TextView hintText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tagsLayout = tagsLayout;
        this.nameText = nameText;
        this.countText = countText;
        this.hintText = hintText;
    }

}
