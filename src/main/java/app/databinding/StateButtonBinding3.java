package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

/**
 * Abstract data-binding base that keeps the two text views from its constructor arguments as final
 * fields, in the order given.
 */
public abstract class StateButtonBinding3 extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public StateButtonBinding3(Object obj, View view, int i, StateAnimatorButton stateAnimatorButton, ImageView imageView, TextView text, TextView text2) {
        super(obj, view, i);
        this.primaryText = text;
        this.secondaryText = text2;
    }
}
