/*
 * Holds one text view and a MenuAction item variable; setItem is abstract, so a concrete binding
 * decides how the item reaches the text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.message.action.MenuAction;

public abstract class ItemBinding extends ViewDataBinding {
    public final TextView textView;
    /**
     * Plain field for the bound variable; the constructor does not set it.
     */
    public MenuAction item;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public abstract void setItem(MenuAction item);

}
