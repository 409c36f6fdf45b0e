/*
 * Abstract binding with three text views stored by position as count, rank and label; since all
 * share a type, argument order alone decides which is which.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding3 extends ViewDataBinding {
    public final TextView countText;
    public final TextView rankText;
    public final TextView txtLabel;

    public StatsBinding3(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.countText = textView;
        this.rankText = textView2;
        this.txtLabel = textView3;
    }
}
