/*
 * Abstract base binding exposing a toolbar and a group LinearLayout; GroupToolbarBinding extends
 * it and fills both from its looked-up views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final LinearLayout groupLayout;
    public final Toolbar toolbar;
    
    public ToolbarBinding(final Object o, final View view, final int n, final LinearLayout groupLayout, final Toolbar toolbar) {
        super(o, view, n);
        this.groupLayout = groupLayout;
        this.toolbar = toolbar;
    }
}
