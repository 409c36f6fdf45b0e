/*
 * Holds an icon and a name text for one entry of the share dialog's app list. It also holds the
 * ShareDialog.ShareAppListener item that the abstract setItem is declared to receive.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog2.ShareDialog;

public abstract class ItemIconBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameText;
    /**
     * The constructor does not set this field, so it stays null until assigned.
     */
    public ShareDialog.ShareAppListener item;

    public ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
    }
    public abstract void setItem(ShareDialog.ShareAppListener item);

}
