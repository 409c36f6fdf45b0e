/*
 * Abstract binding that exposes a single caption text view passed in by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionBinding extends ViewDataBinding {
    public final TextView caption;

    public CaptionBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.caption = textView;
    }
}
