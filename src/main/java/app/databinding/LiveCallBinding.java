/*
 * Holds the views of a live video call layout for a subclass to fill. These include the call
 * video, avatar, name, flag and time texts, balance and recharge views, a countdown, a ripple
 * background and several FrameLayout panels. Four fields are themselves bindings of other layouts,
 * so their views are reached one level down. Room state is handed in through setRoomState, which a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.ui.widgets.AppearFrameLayout;
import com.galtavik.happy.ui.widgets.RippleBackground;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;

import app.videocall.ui.BaseVideoChatFragment;

public abstract class LiveCallBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Typed as a binding, not a view, so the views it covers are reached through its own fields.
     * The same holds for chatPanel, giftPanel and topBar.
     */
    public final PrivateChatBinding bottomBar;
    public final VideoBinding chatPanel;
    /**
     * countDownView and rechargeView are app view types. The binding only keeps references to them
     * and calls nothing on them.
     */
    public final CountDownView countDownView;
    public final RippleBackground rippleView;
    public final FrameLayout leftPanel;
    public final FrameLayout rightPanel;
    public final RoundedImageView avatarImage;
    public final ImageView closeIcon;
    public final ImageView coverImage;
    public final ProfileActionBinding giftPanel;
    public final TextView balanceText;
    public final TextView hintText;
    public final RechargeView rechargeView;
    public final TextView nameText;
    public final ImageView flagImage;
    public final AppearFrameLayout appearLayout;
    public final TextView timeText;
    public final View dividerView;
    public final FrameLayout bottomCenter;
    public final FrameLayout bottomRight;
    public final FrameLayout overlayLayout;
    public final ExoVideoView videoView;
    public final FrameLayout bottomLeft;
    public final LiveTopBarBinding topBar;

    /**
     * Callers must pass arguments in exactly this order. Seven parameters are FrameLayout, and
     * several are TextView or ImageView, so a shifted argument of the same type compiles and binds
     * the wrong view.
     */
    public LiveCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, ConstraintLayout contentLayout, PrivateChatBinding bottomBar,
        VideoBinding chatPanel, CountDownView countDownView, RippleBackground rippleView,
        FrameLayout leftPanel, FrameLayout rightPanel, Guideline firstGuideline,
        Guideline secondGuideline, RoundedImageView avatarImage, ImageView closeIcon,
        ImageView coverImage, ProfileActionBinding giftPanel, TextView balanceText,
        TextView hintText, RechargeView rechargeView, TextView nameText, ImageView flagImage,
        AppearFrameLayout appearLayout, TextView timeText, View dividerView,
        FrameLayout bottomCenter, FrameLayout bottomRight, FrameLayout overlayLayout,
        ExoVideoView videoView, FrameLayout bottomLeft, LiveTopBarBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.bottomBar = bottomBar;
        this.chatPanel = chatPanel;
        this.countDownView = countDownView;
        this.rippleView = rippleView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.coverImage = coverImage;
        this.giftPanel = giftPanel;
        this.balanceText = balanceText;
        this.hintText = hintText;
        this.rechargeView = rechargeView;
        this.nameText = nameText;
        this.flagImage = flagImage;
        this.appearLayout = appearLayout;
        this.timeText = timeText;
        this.dividerView = dividerView;
        this.bottomCenter = bottomCenter;
        this.bottomRight = bottomRight;
        this.overlayLayout = overlayLayout;
        this.videoView = videoView;
        this.bottomLeft = bottomLeft;
        this.topBar = topBar;
    }

    /**
     * Declared for a subclass to implement. It takes a BaseVideoChatFragment as the room state.
     */
    public abstract void setRoomState(BaseVideoChatFragment roomState);
}
