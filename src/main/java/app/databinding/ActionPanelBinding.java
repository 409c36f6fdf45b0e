/*
 * Abstract binding that keeps a button and two text views handed over at construction and exposes
 * a click listener field, leaving setClickListener to a concrete subclass. The int passed to
 * ViewDataBinding is its count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding extends ViewDataBinding {
    public final Button button;
    public View.OnClickListener clickListener;
    public final TextView txtMore;
    public final TextView txtSubTitle;

    public abstract void setClickListener(View.OnClickListener listener);

    public ActionPanelBinding(Object obj, View view, int i, Button button2, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, i);
        this.button = button2;
        this.txtMore = textView;
        this.txtSubTitle = textView2;
    }
}
