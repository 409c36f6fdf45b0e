/*
 * Holds three text views as final references, with no variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding5 extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The three parameters share one type, so argument order alone maps them to first, second and
     * third.
     */
    public ThreeTextBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
