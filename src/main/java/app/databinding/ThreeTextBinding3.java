/*
 * Abstract data binding base holding title, subtitle and value text views, each assigned once from
 * the matching constructor argument after ViewDataBinding receives component, root and variable
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding3 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    public ThreeTextBinding3(Object component, View root, int varCount, TextView title, TextView subtitle, TextView value) {
        super(component, root, varCount);
        this.titleText = title;
        this.subtitleText = subtitle;
        this.valueText = value;
    }

}
