/*
 * Holds the views of a profile editing layout for a subclass to fill. These are an album, avatar
 * and cover images, video views, a gender radio group, bio, height and weight texts, item rows for
 * nickname, birthday, location, job, school and income, and save and follow buttons with a
 * toolbar. It also carries two mutable values, a UserProfile and a ProfileActionListener, whose
 * setters are left abstract. Views are final and set once in the constructor, while the two values
 * start null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileActionListener;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.AlbumPublicVideoView;
import com.galtavik.happy.ui.widgets.AlbumVideoView;
import com.galtavik.happy.ui.widgets.AlbumView;
import com.galtavik.happy.ui.widgets.ProfileRadioGroup;
import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.UserItemHintView;
import com.galtavik.happy.ui.widgets.UserItemView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public final AlbumView albumView;
    public final RoundedImageView avatarImage;
    public final RoundedImageView coverImage;
    public final TextView bioText;
    public final TextView heightText;
    public final TextView weightText;
    public final StateAnimatorButton followButton;
    public final UserItemHintView hintItem;
    public final UserItemView birthdayItem;
    public final UserItemView incomeItem;
    public final UserItemView jobItem;
    public final UserItemView locationItem;
    public final ProfileRadioGroup genderGroup;
    public final FrameLayout container;
    public final AlbumVideoView videoView;
    public final AlbumPublicVideoView publicVideoView;
    public final TextView titleText;
    public final TextView nameText;
    public final LinearLayout infoLayout;
    public final UserItemView nicknameItem;
    public final StateAnimatorButton saveButton;
    public final UserItemView schoolItem;
    public final Toolbar toolbar;
    /**
     * Non-final and not assigned in this class, so it stays null until something sets it.
     */
    public UserProfile profile;
    /**
     * Holds a ProfileActionListener and, like profile, starts null.
     */
    public ProfileActionListener profileState;

    /**
     * Arguments must come in parameter order, which differs from field order. Many share a type:
     * six UserItemView, five TextView, two RoundedImageView and two StateAnimatorButton
     * parameters. A misplaced argument therefore compiles and lands in the wrong field.
     */
    public ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AlbumView albumView, TextView nameText, FrameLayout container, FrameLayout rootLayout,
        RoundedImageView avatarImage, RoundedImageView coverImage, StateAnimatorButton followButton,
        LinearLayout leftLayout, LinearLayout infoLayout, LinearLayout rightLayout,
        ProfileRadioGroup genderGroup, AlbumVideoView videoView, AlbumPublicVideoView publicVideoView,
        Toolbar toolbar, TextView titleText, TextView bioText, TextView heightText,
        TextView weightText, UserItemView nicknameItem, UserItemView birthdayItem,
        UserItemView locationItem, StateAnimatorButton saveButton, UserItemView jobItem,
        UserItemView schoolItem, UserItemView incomeItem, UserItemHintView hintItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumView = albumView;
        this.nameText = nameText;
        this.container = container;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.followButton = followButton;
        this.infoLayout = infoLayout;
        this.genderGroup = genderGroup;
        this.videoView = videoView;
        this.publicVideoView = publicVideoView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.bioText = bioText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.nicknameItem = nicknameItem;
        this.birthdayItem = birthdayItem;
        this.locationItem = locationItem;
        this.saveButton = saveButton;
        this.jobItem = jobItem;
        this.schoolItem = schoolItem;
        this.incomeItem = incomeItem;
        this.hintItem = hintItem;
    }

    /**
     * Declared without a body, so a concrete subclass supplies how the listener is stored and
     * used.
     */
    public abstract void setProfileState(ProfileActionListener profileState);

    /**
     * Also abstract, so how a profile reaches the views is defined by the subclass.
     */
    public abstract void setProfile(UserProfile profile);
}
