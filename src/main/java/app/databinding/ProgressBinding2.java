/*
 * Holds a progress bar with a title and a percent text inside a container, as final view
 * references with no bound variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final LinearLayout container;
    public final TextView titleText;

    /**
     * Parameters come in the order bar, title, percent, container; titleText and percentText share
     * a type, so their order decides which view is which.
     */
    public ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, TextView titleText, TextView percentText, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.percentText = percentText;
        this.container = container;
    }

}
