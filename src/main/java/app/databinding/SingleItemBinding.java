/*
 * Base binding with no view fields of its own, holding a public TextMessage item that other code
 * assigns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.message.model.TextMessage;

public abstract class SingleItemBinding extends ViewDataBinding {

    public TextMessage item;

    public SingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
