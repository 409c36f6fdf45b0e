/*
 * Abstract binding base that keeps a Button and three TextViews as final fields. The three
 * TextView parameters are positional and share a type, so their order alone decides which of
 * textA, textB and textC each view becomes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;

    public ThreeTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, TextView textA, TextView textB, TextView textC) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
    }
}
