/*
 * Abstract binding base that keeps a root ConstraintLayout and a Toolbar as final fields from its
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, FrameLayout fragmentContainer, Toolbar toolbar) {
        // The fragmentContainer argument is accepted but not stored, so subclasses get no field
        // for that FrameLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.toolbar = toolbar;
    }
}
