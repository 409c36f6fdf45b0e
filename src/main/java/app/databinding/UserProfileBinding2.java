/*
 * Abstract binding for a user profile screen. It exposes the content frame, name, subtitle and
 * count texts, a nested UserProfileBinding5 header, three panels, message and phone items, a
 * divider, a top fans view and three stat texts. Four variables are declared with abstract setters
 * for subclasses to implement: a ProfileMenuListener, the UserProfile, and online and vip flags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileMenuListener;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.MgrMsgItemView;
import com.galtavik.happy.ui.widgets.PhoneBindingItemView;
import com.galtavik.happy.ui.widgets.StatusItemView;
import com.galtavik.happy.ui.widgets.TopFansView;

public abstract class UserProfileBinding2 extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView countText;
    /**
     * A nested binding rather than a view, so the header's own views are reached through this
     * field.
     */
    public final UserProfileBinding5 headerLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout centerPanel;
    public final LinearLayout rightPanel;
    public final MgrMsgItemView msgItem;
    public final ConstraintLayout scrollContainer;
    public final PhoneBindingItemView phoneBinding;
    public final View dividerView;
    public final TopFansView topFans;
    public final TextView statText1;
    public final TextView statText2;
    public final TextView statText3;
    public ProfileMenuListener viewModel;
    public UserProfile userProfile;
    /**
     * Primitive booleans start false. setOnline and setVip are abstract, so whether these fields
     * follow them depends on the subclass.
     */
    public boolean online;
    public boolean vip;
    
    /**
     * Takes twenty-five views after the first three arguments, of which sixteen are stored. The
     * two Spaces, four plain ImageViews, the first ConstraintLayout, the StatusItemView and the
     * trailing FrameLayout are accepted but kept in no field, yet every later argument must still
     * line up by position.
     */
    public UserProfileBinding2(final Object o, final View view, final int n, final Space space, final FrameLayout contentFrame, final TextView nameText, final TextView subtitleText, final ImageView imageView, final ImageView imageView2, final ConstraintLayout constraintLayout, final TextView countText, final ImageView imageView3, final ImageView imageView4, final UserProfileBinding5 headerLayout, final LinearLayout leftPanel, final LinearLayout centerPanel, final LinearLayout rightPanel, final MgrMsgItemView msgItem, final ConstraintLayout scrollContainer, final PhoneBindingItemView phoneBinding, final View dividerView, final StatusItemView statusItemView, final Space space2, final TopFansView topFans, final TextView statText1, final TextView statText2, final TextView statText3, final FrameLayout frameLayout) {
        super(o, view, n);
        this.contentFrame = contentFrame;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.msgItem = msgItem;
        this.scrollContainer = scrollContainer;
        this.phoneBinding = phoneBinding;
        this.dividerView = dividerView;
        this.topFans = topFans;
        this.statText1 = statText1;
        this.statText2 = statText2;
        this.statText3 = statText3;
    }
    
    public abstract void setOnline(final boolean p0);
    
    public abstract void setUserProfile(final UserProfile p0);
    
    public abstract void setVip(final boolean p0);
    
    public abstract void setViewModel(final ProfileMenuListener p0);
}
