/*
 * Abstract binding base for a dialog with a message and cancel and submit buttons; the constructor
 * passes the root to ViewDataBinding and keeps the three views as final public fields for
 * subclasses and callers to reach directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.Button cancel, android.widget.TextView tvMessage, android.widget.Button submit) {
        super(bindingComponent, root, localFieldCount
        );
        this.cancel = cancel;
        this.tvMessage = tvMessage;
        this.submit = submit;
    }
    public final android.widget.Button cancel;
    public final android.widget.TextView tvMessage;
    public final android.widget.Button submit;
}
