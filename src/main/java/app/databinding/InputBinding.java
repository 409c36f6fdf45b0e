/*
 * Holds an input row: an edit text inside a container, flanked by left and right image buttons. It
 * declares only view references, and a concrete binding passes them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class InputBinding extends ViewDataBinding {
    public final EditText inputText;
    public final ImageButton leftButton;
    public final LinearLayout container;
    public final ImageButton rightButton;

    /**
     * leftButton and rightButton share a type, so swapping them compiles but binds the wrong
     * button.
     */
    public InputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText inputText, LinearLayout container, ImageButton leftButton, ImageButton rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

}
