/*
 * Abstract binding base that keeps a root layout, a divider view and an inner container. It
 * declares a ViewClickCallback item field for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ViewClickCallback;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    public ViewClickCallback mItem;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root, View divider, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.divider = divider;
        this.container = container;
    }

    /**
     * Abstract, so a subclass decides whether and how the callback, which may be null, is kept in
     * mItem.
     */
    public abstract void setItem( @Nullable ViewClickCallback Item);
}
