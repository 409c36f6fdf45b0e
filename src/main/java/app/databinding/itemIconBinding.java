package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a share option row: its icon and name.
 */
public abstract class itemIconBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.TextView nameText;

    public itemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView iconView,
            android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
    }

    /**
     * The share option this row shows; its setter schedules a rebind.
     */
    @androidx.databinding.Bindable
    protected app.dialog2.ShareDialog.ShareAppListener item;

    public abstract void setItem(@androidx.annotation.Nullable app.dialog2.ShareDialog.ShareAppListener item);
}
