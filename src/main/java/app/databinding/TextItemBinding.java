/*
 * Holds one name text view and a public friend list item field for a data binding; the constructor
 * sets only the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.friends.request.FriendListBase;

public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public FriendListBase item;

    public TextItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }

}
