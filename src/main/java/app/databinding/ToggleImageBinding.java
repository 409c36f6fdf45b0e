/*
 * Exposes a single icon image and two boolean state fields, checked and visible, both false until
 * a subclass's setChecked or setVisible changes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleImageBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public boolean checked;

    public boolean visible;

    public ToggleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setVisible(boolean visible);
}
