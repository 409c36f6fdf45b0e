/*
 * Holds typed references to a city picker's views so callers can reach them without findViewById.
 * A concrete subclass finds the views and passes them to the constructor, which stores each one
 * once and adds no binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the city picker: three city rows with radio buttons.
 */
public abstract class CitiesBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flCities;

    @NonNull
    public final android.widget.LinearLayout ll1;

    @NonNull
    public final android.widget.LinearLayout ll2;

    @NonNull
    public final android.widget.LinearLayout ll3;

    @NonNull
    public final android.widget.RadioButton rb1;

    @NonNull
    public final android.widget.RadioButton rb2;

    @NonNull
    public final android.widget.RadioButton rb3;

    @NonNull
    public final android.widget.TextView tvAdd;

    @NonNull
    public final android.widget.TextView tvCities;

    /**
     * Arguments map to fields by position, and several share a type, so a subclass that swaps two
     * of them still compiles but wires the wrong view. _localFieldCount goes to ViewDataBinding,
     * which sizes its observer slots from it.
     */
    public CitiesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flCities,
            android.widget.LinearLayout ll1,
            android.widget.LinearLayout ll2,
            android.widget.LinearLayout ll3,
            android.widget.RadioButton rb1,
            android.widget.RadioButton rb2,
            android.widget.RadioButton rb3,
            android.widget.TextView tvAdd,
            android.widget.TextView tvCities) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCities = flCities;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.tvAdd = tvAdd;
        this.tvCities = tvCities;
    }
}
