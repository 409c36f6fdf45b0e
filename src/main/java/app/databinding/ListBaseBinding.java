/*
 * Abstract binding base that keeps a header, an icon, a RecyclerView, empty and error text views
 * and a ViewSwitcher as final fields from its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    @NonNull
    public final IncludedHeaderBinding header;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ViewSwitcher switcher;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedHeaderBinding header, ImageView icon, ProgressBar progress, RecyclerView list
        , TextView emptyText, TextView errorText, ViewSwitcher switcher) {
        // The ProgressBar argument is accepted but not stored, so no field of this class refers to
        // it. The other six arguments are kept in the order they arrive.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.icon = icon;
        this.list = list;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.switcher = switcher;
    }
}
