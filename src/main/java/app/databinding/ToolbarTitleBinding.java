/*
 * Abstract binding that exposes a title text view; BillingFragmentBinding holds one as an included
 * layout and observes it as local field 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
    public final TextView txtTitle;

    public ToolbarTitleBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.txtTitle = textView;
    }
}
