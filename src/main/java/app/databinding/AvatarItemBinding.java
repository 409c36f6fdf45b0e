/*
 * Holds final references to the views of an avatar item: a rounded avatar image, name, age and
 * status texts, and a badge container, all set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarItemBinding extends ViewDataBinding {

    public final FrameLayout badgeLayout;

    public final RoundedImageView avatarImage;

    public final TextView nameText;

    public final TextView ageText;

    public final TextView statusText;

    /**
     * Views must be passed in this exact parameter order; badgeLayout arrives after ageText even
     * though it is declared first.
     */
    public AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatarImage, TextView nameText, TextView ageText, FrameLayout badgeLayout, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.badgeLayout = badgeLayout;
        this.statusText = statusText;
    }
}
