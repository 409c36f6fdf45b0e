/*
 * Abstract view binding that holds one button and two text views taken from the constructor, plus
 * a mutable click listener whose setter each concrete subclass must implement. The int argument
 * goes straight to ViewDataBinding as its count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding2 extends ViewDataBinding {
    public final Button button;
    public View.OnClickListener clickListener;
    public final TextView txtMore;
    public final TextView txtSubTitle;

    public abstract void setClickListener(View.OnClickListener listener);

    public ActionBarBinding2(Object obj, View view, int i, Button button2, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, i);
        this.button = button2;
        this.txtMore = textView;
        this.txtSubTitle = textView2;
    }
}
