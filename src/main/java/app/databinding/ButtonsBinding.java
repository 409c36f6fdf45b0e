/*
 * Keeps typed references to two buttons, an image, a text view and the ConstraintLayout root, plus
 * a click listener variable. Subclasses supply the views through the constructor and decide in
 * setClickHandler how the listener reaches them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
    /**
     * Layout variable holding the listener; it is set through setClickHandler, whose body lives in
     * the concrete subclass.
     */
    public View.OnClickListener clickHandler;
    public final Button firstButton;
    public final ImageView imageView;
    public final Button secondButton;
    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public ButtonsBinding(Object component, View root, int fieldCount, Button first, ImageView image, Button second, FrameLayout frame, ConstraintLayout layout, TextView text) {
        super(component, root, fieldCount);
        this.firstButton = first;
        this.imageView = image;
        this.secondButton = second;
        this.rootLayout = layout;
        this.textView = text;
    }

    public abstract void setClickHandler(View.OnClickListener clickListener);
}
