/*
 * Holds the views of a profile info card for a data binding: a frame container, a rounded avatar,
 * name, age, country and level texts and a badge image. The constructor stores each of its seven
 * view arguments in the field of the same name and sets nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileInfoBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView nameText;
    public final RoundedImageView avatar;
    public final TextView ageText;
    public final TextView countryText;
    public final TextView levelText;
    public final ImageView badgeImage;

    public ProfileInfoBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, TextView nameText,
                              RoundedImageView avatar, TextView ageText, TextView countryText,
                              TextView levelText, ImageView badgeImage) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.avatar = avatar;
        this.ageText = ageText;
        this.countryText = countryText;
        this.levelText = levelText;
        this.badgeImage = badgeImage;
    }
}
