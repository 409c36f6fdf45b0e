/*
 * Binding base holding a single label text view, stored as a final field after ViewDataBinding
 * registers the root and the count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleTextBinding extends ViewDataBinding{


    @NonNull
    public final android.widget.TextView labelText;

    public AbstractSingleTextBinding(Object bindingComponent, View root_, int localFieldCount
        ,android.widget.TextView labelText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.labelText = labelText;
    }

}
