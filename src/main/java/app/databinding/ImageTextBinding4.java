/*
 * Abstract data binding base that keeps one image view and one text view from the subclass
 * constructor as public final fields; component, root and variable count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    public final ImageView icon;
    public final TextView text;

    public ImageTextBinding4(Object component, View root, int varCount, ImageView icon, TextView text) {
        super(component, root, varCount);
        this.icon = icon;
        this.text = text;
    }

}
