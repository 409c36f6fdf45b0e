/*
 * Abstract binding for a profile card that groups three ConstraintLayouts (root, header and
 * footer), badge, gender and level icons, a rounded avatar, and name, age, location and bio texts.
 * It declares no data variables. Concrete subclasses supply every view through the constructor,
 * and callers reach them through the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView bioText;

    /**
     * Subclasses must match the parameter order exactly: root, header, footer, then badge, gender,
     * level, name, avatar, age, location and bio. Several neighbours share a type, so a swap would
     * still compile but wire the wrong view.
     */
    public ProfileBinding2(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final ConstraintLayout rootLayout, final ConstraintLayout headerLayout, final ConstraintLayout footerLayout, final ImageView badgeIcon, final ImageView genderIcon, final ImageView levelIcon, final TextView nameText, final RoundedImageView avatar, final TextView ageText, final TextView locationText, final TextView bioText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.badgeIcon = badgeIcon;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.nameText = nameText;
        this.avatar = avatar;
        this.ageText = ageText;
        this.locationText = locationText;
        this.bioText = bioText;
    }

}
