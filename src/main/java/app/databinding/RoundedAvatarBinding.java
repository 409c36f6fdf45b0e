/*
 * Abstract binding for a rounded avatar with a badge image and a nickname text, plus a mutable
 * label string whose setter a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class RoundedAvatarBinding extends ViewDataBinding {
    public final RoundedImageView avatar;
    public final ImageView badge;
    /**
     * Not final, unlike the view fields, so setLabel can replace it after construction.
     */
    public String label;
    public final TextView nickName;

    public abstract void setLabel(String str);

    public RoundedAvatarBinding(Object obj, View view, int i, RoundedImageView roundedImageView, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.avatar = roundedImageView;
        this.badge = imageView;
        this.nickName = textView;
    }
}
