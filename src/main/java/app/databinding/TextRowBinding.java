/*
 * Abstract binding holding three text views and their LinearLayout container, with no bound
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
    public final TextView text1;
    public final TextView text2;
    public final LinearLayout container;
    public final TextView text3;
    
    /**
     * The container sits between text2 and text3 in the arguments; the three TextViews are placed
     * by position alone.
     */
    public TextRowBinding(final Object o, final View view, final int n, final TextView text1, final TextView text2, final LinearLayout container, final TextView text3) {
        super(o, view, n);
        this.text1 = text1;
        this.text2 = text2;
        this.container = container;
        this.text3 = text3;
    }
}
