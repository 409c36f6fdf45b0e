/*
 * Holds a generic view and a text view as final references for a concrete binding, with no
 * variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBinding extends ViewDataBinding {
    public final View innerView;
    public final TextView textView;

    public ViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View innerView, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.innerView = innerView;
        this.textView = textView;
    }

}
