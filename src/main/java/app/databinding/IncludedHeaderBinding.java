/*
 * Holds the two views of a confirm bar, a Button and its LinearLayout container, as final fields
 * that a subclass sets once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the confirm bar included as a list header.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirm;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button confirm,
            android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.rootLayout = rootLayout;
    }
}
