/*
 * Holds a user card's avatar, name and subtitle views and root FrameLayout, plus a public user
 * field of type User that starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.weldania.core.dao.User;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class UserCardBinding5 extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    public final FrameLayout rootLayout;
    public final TextView nameText;
    public final TextView subtitleText;
    public User user;

    /**
     * nameText comes before subtitleText. Both are TextView, so their position is what keeps them
     * apart.
     */
    public UserCardBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, RoundedImageView avatarImage, TextView nameText,
        TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    /**
     * Left to a subclass, since nothing in this class assigns the user field.
     */
    public abstract void setUser(User user);
}
