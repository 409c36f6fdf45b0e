/*
 * Holds an icon and four text views as final references, with no bound variables; a concrete
 * binding passes them in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * All four text parameters share one type, so their order alone decides which view lands in
     * firstText through fourthText.
     */
    public InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TextView firstText, TextView secondText, TextView thirdText,
        TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
