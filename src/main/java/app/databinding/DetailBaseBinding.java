/*
 * Abstract binding base that keeps twenty-three views as final fields, among them a video view, a
 * banner, a chat bar, a countdown, a gifts view, a scroll view, a toolbar and a user item view. It
 * also declares two data fields, a ProfileMenuListener and a UserProfile. Setting the user is left
 * to subclasses through an abstract setter. Every view arrives through one long positional
 * constructor that copies it into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileMenuListener;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.DetailGiftsView;
import com.galtavik.happy.ui.widgets.DetailToolbar;
import com.galtavik.happy.ui.widgets.DetailVideoView;
import com.galtavik.happy.ui.widgets.ObservableScrollView;
import com.galtavik.happy.ui.widgets.UserItemView;

public abstract class DetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final DetailVideoView video;
    @NonNull
    public final BannerLayout banner;
    @NonNull
    public final ChatBarView chatBar;
    @NonNull
    public final CountDownView countDown;
    @NonNull
    public final DetailGiftsView giftsView;
    @NonNull
    public final FrameLayout frameA;
    @NonNull
    public final FrameLayout frameB;
    @NonNull
    public final ImageView imageA;
    @NonNull
    public final ImageView imageB;
    @NonNull
    public final ImageView imageC;
    @NonNull
    public final ImageView imageD;
    @NonNull
    public final LinearLayout layoutA;
    @NonNull
    public final LinearLayout layoutB;
    @NonNull
    public final LinearLayout layoutC;
    @NonNull
    public final LinearLayout layoutD;
    @NonNull
    public final ObservableScrollView scrollView;
    @NonNull
    public final DetailToolbar toolbar;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;
    @NonNull
    public final TextView textD;
    @NonNull
    public final UserItemView userItem;
    /**
     * Named mDetailData but typed as ProfileMenuListener. Nothing in this class assigns it, so it
     * stays null unless a subclass sets it.
     */
    public ProfileMenuListener mDetailData;
    /**
     * Backing field for the user; because setUser is abstract, storing into this field is up to
     * the subclass.
     */
    public UserProfile mUser;

    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DetailVideoView video, BannerLayout banner, ChatBarView chatBar, CountDownView countDown
        , DetailGiftsView giftsView, FrameLayout frameA, FrameLayout frameB, ImageView imageA
        , ImageView imageB, ImageView coin, ImageView imageD, LinearLayout ruleBottom
        , LinearLayout ruleLeft, LinearLayout ruleRight, LinearLayout layoutD
        , ObservableScrollView scrollView, DetailToolbar toolbar, View divider, TextView textA
        , TextView textB, TextView textC, TextView textD, UserItemView userItem) {
        // Several arguments are stored under different names: coin goes to imageC, and ruleBottom,
        // ruleLeft and ruleRight go to layoutA, layoutB and layoutC. Every view parameter is
        // positional and many share a type. Keep callers in step with this order, because a swap
        // still compiles and binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.video = video;
        this.banner = banner;
        this.chatBar = chatBar;
        this.countDown = countDown;
        this.giftsView = giftsView;
        this.frameA = frameA;
        this.frameB = frameB;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = coin;
        this.imageD = imageD;
        this.layoutA = ruleBottom;
        this.layoutB = ruleLeft;
        this.layoutC = ruleRight;
        this.layoutD = layoutD;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.userItem = userItem;
    }

    public abstract void setUser( @Nullable UserProfile User);
}
