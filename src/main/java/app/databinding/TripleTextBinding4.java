/*
 * Abstract binding holding three text views assigned first, second and third in constructor order;
 * all share one type, so swapped arguments would still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding4 extends ViewDataBinding {
    public final TextView txtFirst;
    public final TextView txtSecond;
    public final TextView txtThird;

    public TripleTextBinding4(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.txtFirst = textView;
        this.txtSecond = textView2;
        this.txtThird = textView3;
    }
}
