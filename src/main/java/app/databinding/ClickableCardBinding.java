/*
 * Keeps typed references to an action button, an image and the ConstraintLayout root, along with a
 * click-listener variable. A concrete subclass fills in the views through the constructor and
 * implements setClickHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableCardBinding extends ViewDataBinding {
    /**
     * Bound variable; subclasses implement setClickHandler to store it here.
     */
    public View.OnClickListener clickHandler;

    public final Button actionButton;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;

    public ClickableCardBinding(Object component, View root, int fieldCount, Button button, ImageView image, ConstraintLayout root2) {
        super(component, root, fieldCount);
        actionButton = button;
        imageView = image;
        rootLayout = root2;
    }
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
