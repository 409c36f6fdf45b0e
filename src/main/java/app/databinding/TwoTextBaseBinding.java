/*
 * Abstract binding base that keeps two TextViews, textA and textB, assigned in argument order.
 * Because they share a type, swapped arguments compile but bind the wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;

    public TwoTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textA, TextView textB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textA = textA;
        this.textB = textB;
    }
}
