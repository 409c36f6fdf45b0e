/*
 * Keeps typed references to three text views for a data-binding layout, handed in by a subclass
 * through the constructor together with the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ThreeTextBinding(Object component, View root, int fieldCount, TextView first, TextView second, TextView third) {
        super(component, root, fieldCount);
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
    }
}
