/*
 * Abstract binding base that stores a frame, a divider view and four text views supplied by a
 * subclass as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

// BaseLayout: Base template for views with multiple text fields
public abstract class BaseStatsBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final View divider;

    /**
     * The divider comes before the four texts in the parameters although it is declared last, and
     * it accepts any View type.
     */
    public BaseStatsBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout frame, View divider,
                             TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(dataBindingComponent, root, localFieldCount);
        this.frameLayout = frame;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
