/*
 * Abstract binding that exposes a StateAnimatorButton and a text view, taken from the first and
 * third constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class StateButtonBinding2 extends ViewDataBinding {
    public final StateAnimatorButton button;
    public final TextView text;

    public StateButtonBinding2(Object obj, View view, int i, StateAnimatorButton stateAnimatorButton, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.button = stateAnimatorButton;
        this.text = textView;
    }
}
