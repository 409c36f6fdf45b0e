/*
 * Abstract binding that exposes one title text view, received from a concrete subclass along with
 * the root view and the observed-field count for ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarTitleBinding extends ViewDataBinding {
    public final TextView txtTitle;

    public AvatarTitleBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, TextView textView) {
        super(obj, view, i);
        this.txtTitle = textView;
    }
}
