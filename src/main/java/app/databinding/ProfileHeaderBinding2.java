/*
 * Abstract binding for a header with an action button, an action panel, an online marker view and
 * name and description texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
    public final View actionButton;
    public final LinearLayout actionPanel;
    public final View avatarOnline;
    public final TextView descText;
    public final TextView nameText;

    /**
     * Two View arguments arrive: the first becomes actionButton, the second avatarOnline; the two
     * text views are likewise taken by position, name before description.
     */
    public ProfileHeaderBinding2(Object obj, View view, int i, View view2, ImageView imageView, AppCompatImageView appCompatImageView, LinearLayout linearLayout, View view3, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.actionButton = view2;
        this.actionPanel = linearLayout;
        this.avatarOnline = view3;
        this.nameText = textView;
        this.descText = textView2;
    }
}
