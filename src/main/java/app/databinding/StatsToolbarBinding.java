/*
 * Base binding for a statistics toolbar layout that keeps typed references to day, week, total and
 * month text views. A subclass supplies the views, plus a Toolbar, through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.Toolbar;

public abstract class StatsToolbarBinding extends ViewDataBinding {

    public final TextView dayText;
    public final TextView weekText;
    public final TextView totalText;
    public final TextView monthText;

    /**
     * Arguments are stored by position: the third view becomes weekText, the fourth totalText and
     * the fifth monthText.
     */
    public StatsToolbarBinding(Object component, View root, int fieldCount,
                               Toolbar toolbar, TextView day, TextView week, TextView total, TextView month) {
        super(component, root, fieldCount);
        this.dayText = day;
        this.weekText = week;
        this.totalText = total;
        this.monthText = month;
    }

}
