/*
 * Binds a user profile card: final references to name, age, bio, level, country, follow and like
 * texts, avatar and cover images with state animators, a badge image, gender icon, online dot,
 * info row and divider, plus two mutable inputs, a UserProfile and an online flag, that subclasses
 * set through setProfile and setOnline.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView;

public abstract class UserProfileBinding extends ViewDataBinding {

    public final TextView nameText;

    public final TextView ageText;

    public final StateAnimatorRoundedImageView avatarImage;

    public final View onlineDot;

    public final LinearLayout infoRow;

    public final TextView bioText;

    public final ImageView genderIcon;

    /**
     * Starts as false until setOnline or other code changes it.
     */
    public boolean online;

    public final TextView levelText;

    public final TextView countryText;

    public final StateAnimatorRoundedImageView coverImage;

    /**
     * Null until assigned.
     */
    public UserProfile profile;

    public final RoundedImageView badgeImage;

    public final TextView followText;

    public final TextView likeText;

    public final View divider;

    /**
     * Fifteen views follow the three base arguments; infoCol comes between onlineDot and infoRow,
     * and avatarImage and coverImage share the StateAnimatorRoundedImageView type, so their
     * positions must be kept exactly as declared here.
     */
    public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView ageText, StateAnimatorRoundedImageView avatarImage, View onlineDot, LinearLayout infoCol, LinearLayout infoRow, TextView bioText, ImageView genderIcon, TextView levelText, TextView countryText, StateAnimatorRoundedImageView coverImage, RoundedImageView badgeImage, TextView followText, TextView likeText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.ageText = ageText;
        this.avatarImage = avatarImage;
        this.onlineDot = onlineDot;
        this.infoRow = infoRow;
        this.bioText = bioText;
        this.genderIcon = genderIcon;
        this.levelText = levelText;
        this.countryText = countryText;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.followText = followText;
        this.likeText = likeText;
        this.divider = divider;
    }

    public abstract void setOnline(boolean online);

    public abstract void setProfile(UserProfile profile);
}
