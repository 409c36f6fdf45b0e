/*
 * Abstract binding for a dialog with a title, a content text and a confirm button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTextBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final TextView txtContent;
    public final TextView txtTitle;

    /**
     * Order is title text, then button, then content text; both text views share a type, so a swap
     * still compiles.
     */
    public DialogTextBinding(Object obj, View view, int i, TextView textView, Button button, TextView textView2) {
        super(obj, view, i);
        this.txtTitle = textView;
        this.btnConfirm = button;
        this.txtContent = textView2;
    }
}
