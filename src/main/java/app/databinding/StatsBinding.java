/*
 * Gives typed access to three text views, a count, a label and a value, which the constructor
 * stores in that order after initialising the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {

    public final TextView countText;

    public final TextView labelText;

    public final TextView valueText;

    public StatsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, TextView labelText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
