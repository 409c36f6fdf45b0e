/*
 * Abstract binding for a profile card with a rounded avatar, a badge, a verified icon and name,
 * age, city and level texts, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    public final ImageView badgeImage;
    public final AppCompatImageView verifiedIcon;
    public final TextView nameText;
    public final TextView ageText;
    public final TextView cityText;
    public final TextView levelText;
    
    /**
     * The four TextViews share one type, so the compiler cannot catch a swap among name, age, city
     * and level; pass them in exactly this order.
     */
    public ProfileCardBinding(final Object o, final View view, final int n, final RoundedImageView avatarImage, final ImageView badgeImage, final AppCompatImageView verifiedIcon, final TextView nameText, final TextView ageText, final TextView cityText, final TextView levelText) {
        super(o, view, n);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.verifiedIcon = verifiedIcon;
        this.nameText = nameText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.levelText = levelText;
    }
}
