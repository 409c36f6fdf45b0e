/*
 * Abstract data-binding base that keeps two text views as final fields, first and second in
 * argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding4 extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding4(Object obj, View view, int i, TextView text, TextView text2) {
        super(obj, view, i);
        this.firstText = text;
        this.secondText = text2;
    }
}
