/*
 * Holds a profile row's avatar, follow button, name text and bio text for a data binding, together
 * with a public user profile field and an abstract setUserProfile for subclasses. The constructor
 * only stores the four views and does not touch userProfile, which this class leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class ProfileActionBinding extends ViewDataBinding {
    public final RoundedImageView avatar;
    public final StateAnimatorButton followButton;
    public final TextView nameText;
    public final TextView bioText;

    public UserProfile userProfile;

    public abstract void setUserProfile(UserProfile profile);

    public ProfileActionBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView avatar,
                                StateAnimatorButton follow, TextView name, TextView bio) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.followButton = follow;
        this.nameText = name;
        this.bioText = bio;
    }
}
