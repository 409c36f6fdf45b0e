/*
 * Holds a FrameLayout root and a value text view, plus a public label string that starts null.
 * setLabel is left abstract for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding4 extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final TextView valueText;
    public String label;

    public TitleBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.valueText = valueText;
    }

    public abstract void setLabel(String label);
}
