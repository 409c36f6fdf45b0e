/*
 * Abstract binding for a user card. It holds a frame container, avatar and badge images, a name
 * text, three row layouts, four short texts, a rounded avatar view and an info text. A User
 * variable is set through the abstract setUser, whose handling each subclass decides.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

/**
 * Base for a user card.
 */
public abstract class UserCardBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView nameText;
    /**
     * row1 to row3, and textA to textD below, are each matched to constructor arguments by
     * position only, since every member of a group shares one type.
     */
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final RoundedImageView avatarView;
    public final TextView infoText;
    /**
     * Not set by the constructor; whether the abstract setUser assigns it is left to the subclass,
     * so it may stay null.
     */
    public User user;

    /**
     * Thirteen views in fixed order.
     */
    public UserCardBinding(final Object o, final View view, final int n, final FrameLayout frameContainer, final ImageView avatarImage, final ImageView badgeImage, final TextView nameText, final LinearLayout row1, final LinearLayout row2, final LinearLayout row3, final TextView textA, final TextView textB, final TextView textC, final TextView textD, final RoundedImageView avatarView, final TextView infoText) {
        super(o, view, n);
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.avatarView = avatarView;
        this.infoText = infoText;
    }

    public abstract void setUser(final User p0);
}
