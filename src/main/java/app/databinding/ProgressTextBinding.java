/*
 * Holds typed references to a LinearLayout, a ProgressBar and three text views for a data-binding
 * layout, supplied by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * text1, text2 and text3 become firstText, secondText and thirdText in that order; the
     * component, root and fieldCount go to ViewDataBinding.
     */
    public ProgressTextBinding(Object component, View root, int fieldCount, LinearLayout layout, ProgressBar bar, TextView text1, TextView text2, TextView text3) {
        super(component, root, fieldCount);
        this.linearLayout = layout;
        this.progressBar = bar;
        this.firstText = text1;
        this.secondText = text2;
        this.thirdText = text3;
    }
}
