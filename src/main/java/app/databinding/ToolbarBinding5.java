/*
 * Keeps a reference to the screen's custom Toolbar for a concrete binding, with no variables or
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class ToolbarBinding5 extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frame1, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
