/*
 * Binds an input form: two edit fields for a title and content, a clear button, a submit button
 * and a hint text, all stored once by the constructor after the base class is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {

    public final EditText titleInput;

    public final EditText contentInput;

    public final ImageView clearButton;

    public final ImageView submitButton;

    public final TextView hintText;

    /**
     * Both buttons are ImageView, so swapping clearButton and submitButton at a call site would
     * compile and wire the wrong view.
     */
    public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText titleInput, EditText contentInput, ImageView clearButton, ImageView submitButton, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.clearButton = clearButton;
        this.submitButton = submitButton;
        this.hintText = hintText;
    }
}
