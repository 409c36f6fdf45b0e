/*
 * Abstract binding that only exposes four text views, first through fourth, from one layout, with
 * no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    
    /**
     * All four are TextViews, so only argument position decides which field each view lands in.
     */
    public QuadTextBinding(final Object o, final View view, final int n, final TextView firstText, final TextView secondText, final TextView thirdText, final TextView fourthText) {
        super(o, view, n);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
