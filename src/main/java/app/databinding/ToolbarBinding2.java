/*
 * Holds a toolbar widget for a data binding; the frame layout given to the constructor is accepted
 * but not kept in a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, Toolbar bar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = bar;
    }
}
