/*
 * Abstract binding base for the private chat and call screen: the constructor hands the root to
 * ViewDataBinding and stores the toolbar, profile texts, call controls, emoji, gift and sticker
 * panels, message list and peer views it is given. Further views are looked up by id in the root
 * by field initializers. Java runs these after super returns and before the constructor body, so
 * getRoot is already set when they run. Two view stubs are wrapped in proxies linked back to this
 * binding, and a concrete subclass supplies the two variable setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PrivateChatBinding extends ViewDataBinding {

    /**
     * Each argument must match its declared position. Many parameters share a type, such as the
     * StateAnimatorImageView and TextView ones, so a subclass passing two of them swapped still
     * compiles but fills the wrong fields.
     */
    public PrivateChatBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back, android.widget.TextView callLabel, android.widget.TextView callState, android.widget.FrameLayout container, com.galtavik.happy.module.live.view.EmojisView emojiLayout, com.galtavik.happy.ui.widgets.FloatLayout floatLayout, com.galtavik.happy.module.live.view.GiftsView giftLayout, androidx.constraintlayout.widget.Guideline gridCall, com.galtavik.happy.module.live.view.VideoChatInputView inputVideo, com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivEmoji, com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivGift, com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivSticker, com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivVideo, com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView callCancel, android.widget.ImageView callDecline, com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView morePanel, android.widget.LinearLayout panel, com.galtavik.happy.module.chat.content.MessageChatRecycleView recyclerView, com.galtavik.happy.module.live.view.StickerView stickerView, android.widget.TextView textName, android.widget.TextView textAge, androidx.constraintlayout.widget.ConstraintLayout textCityLayout, android.widget.TextView textCity, android.widget.ImageView textFlag, androidx.appcompat.widget.AppCompatImageView toolPanel, android.widget.LinearLayout toolbar, android.widget.TextView toolbarSubtitle, android.widget.TextView toolbarTitle, android.widget.TextView tvInfo, com.galtavik.happy.ui.widgets.drawable.RoundedImageView villagerAvatar, android.widget.TextView villagerCallLabel, com.galtavik.happy.ui.widgets.PrivateChatView villagerLayout, android.widget.LinearLayout wrapper) {
        super(bindingComponent, root, localFieldCount
        );
        // These assignments run after the field initializers below, so those lookups cannot use
        // the fields set here; they search the root again instead.
        this.back = back;
        this.callLabel = callLabel;
        this.callState = callState;
        this.container = container;
        this.emojiLayout = emojiLayout;
        this.floatLayout = floatLayout;
        this.giftLayout = giftLayout;
        this.inputVideo = inputVideo;
        this.ivEmoji = ivEmoji;
        this.ivGift = ivGift;
        this.ivSticker = ivSticker;
        this.ivVideo = ivVideo;
        this.callCancel = callCancel;
        this.callDecline = callDecline;
        this.morePanel = morePanel;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.stickerView = stickerView;
        this.textName = textName;
        this.textAge = textAge;
        this.textCity = textCity;
        this.textFlag = textFlag;
        this.toolPanel = toolPanel;
        this.toolbar = toolbar;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarTitle = toolbarTitle;
        this.tvInfo = tvInfo;
        this.villagerAvatar = villagerAvatar;
        this.villagerCallLabel = villagerCallLabel;
        this.villagerLayout = villagerLayout;
        this.wrapper = wrapper;
    }
    /**
     * Abstract setters for the FriendRelationship and UserProfile variables; a concrete subclass
     * supplies them.
     */
    public abstract void setVillager(com.galtavik.happy.model.FriendRelationship villager);
    public abstract void setProfile(com.galtavik.happy.model.UserProfile profile);
    public final android.widget.ImageView back;
    public final android.widget.TextView callLabel;
    public final android.widget.TextView callState;
    public final android.widget.FrameLayout container;
    public final com.galtavik.happy.module.live.view.EmojisView emojiLayout;
    public final com.galtavik.happy.ui.widgets.FloatLayout floatLayout;
    public final com.galtavik.happy.module.live.view.GiftsView giftLayout;
    public final com.galtavik.happy.module.live.view.VideoChatInputView inputVideo;
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivEmoji;
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivGift;
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivSticker;
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView ivVideo;
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView callCancel;
    public final android.widget.ImageView callDecline;
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView morePanel;
    public final android.widget.LinearLayout panel;
    public final com.galtavik.happy.module.chat.content.MessageChatRecycleView recyclerView;
    public final com.galtavik.happy.module.live.view.StickerView stickerView;
    public final android.widget.TextView textName;
    public final android.widget.TextView textAge;
    public final android.widget.TextView textCity;
    public final android.widget.ImageView textFlag;
    public final androidx.appcompat.widget.AppCompatImageView toolPanel;
    public final android.widget.LinearLayout toolbar;
    public final android.widget.TextView toolbarSubtitle;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.TextView tvInfo;
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView villagerAvatar;
    public final android.widget.TextView villagerCallLabel;
    public final com.galtavik.happy.ui.widgets.PrivateChatView villagerLayout;
    public final android.widget.LinearLayout wrapper;
    /**
     * Public holders for the values the two abstract setters receive; nothing in this class writes
     * or reads them.
     */
    public com.galtavik.happy.model.FriendRelationship mVillager;
    public com.galtavik.happy.model.UserProfile mProfile;
    /**
     * Bottom-bar parts of the call screen that ViewAnimations moves; looked up by id in the root.
     */
    public final View actionLayout = getRoot().findViewById(com.live.veegopro.chat.R.id.action_layout);
    /**
     * Like the field above, each lookup runs once at construction. findViewById returns null when
     * the id is not in the inflated tree, so each of these can be null, and later changes to the
     * tree are not reflected.
     */
    public final View controlLayout = getRoot().findViewById(com.live.veegopro.chat.R.id.control_layout);
    public final View giftGuide = getRoot().findViewById(com.live.veegopro.chat.R.id.gift_guide);
    /** The peer's info row and the anchors' gift button of the match call. */
    public final View userInfo = getRoot().findViewById(com.live.veegopro.chat.R.id.user_info);
    public final View liveGiftButton = getRoot().findViewById(com.live.veegopro.chat.R.id.live_gift_button);
    /**
     * Wraps the view stub found by id so it can be inflated later through the proxy; the stub
     * lookup happens once, before the constructor body runs.
     */
    public final androidx.databinding.ViewStubProxy beautyLayout = new androidx.databinding.ViewStubProxy(getRoot().findViewById(com.live.veegopro.chat.R.id.beauty_layout));
    public final androidx.databinding.ViewStubProxy editSwitchLayout = new androidx.databinding.ViewStubProxy(getRoot().findViewById(com.live.veegopro.chat.R.id.edit_switch_layout));
    {
        // Runs after both proxy fields are set, because field initializers and initializer blocks
        // execute in source order. Linking each proxy to this binding gives it the containing
        // binding it needs when the stub is inflated.
        beautyLayout.setContainingBinding(this);
        editSwitchLayout.setContainingBinding(this);
    }
}
