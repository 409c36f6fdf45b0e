/*
 * Holds views of a list layout for a subclass constructor to set once: a ListView with an
 * empty-state text, a title, a footer LinearLayout and a cancel button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final LinearLayout footerLayout;
    public final ListView itemList;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order. titleText precedes emptyText, and because both are
     * TextView, a swap compiles unnoticed.
     */
    public ListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button cancelButton, ListView itemList, LinearLayout footerLayout, TextView titleText,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }
}
