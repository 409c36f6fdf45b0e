/*
 * Binding base for an icon-and-label layout. Only the label text view is kept as a field, so the
 * icon is reached through the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.TextView labelText;

    public AbstractImageTextBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.ImageView iconImage
        ,android.widget.TextView labelText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.labelText = labelText;
    }

}
