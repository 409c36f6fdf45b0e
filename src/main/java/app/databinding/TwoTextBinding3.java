/*
 * Holds two text views as final references, with no variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;

    /**
     * textView1 becomes firstText and textView2 becomes secondText.
     */
    public TwoTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView textView1, android.widget.TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = textView1;
        this.secondText = textView2;
    }

}
