/*
 * Holds three text views for a data binding, storing the constructor's one, two and three
 * arguments as textOne, textTwo and textThree in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding2 extends ViewDataBinding {
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    public TripleTextBinding2(Object bindingComponent, View root, int localFieldCount, TextView one, TextView two, TextView three) {
        super(bindingComponent, root, localFieldCount);
        this.textOne = one;
        this.textTwo = two;
        this.textThree = three;
    }
}
