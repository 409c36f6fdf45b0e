/*
 * Binds the video chat screen to a UserProfile and a FriendRelationship. It fills the toolbar
 * title, the country name and flag, a gender-based background on textCity, the avatar image and
 * the friend icon on toolPanel. setProfile registers the profile for property-change callbacks, so
 * onChangeProfile can mark just the name, country or gender bit, while setVillager marks the
 * relationship bit; each one schedules a rebind. executeBindings snapshots and clears the bits,
 * derives only the values whose bits are set and writes only the views those bits cover. A full
 * refresh, bit 0x40, also runs sizing, background and animator setup that no other bit repeats.
 */
package app.databinding;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing.gems.SessionManager;
import app.util2.AppUtils;
import app.util2.ViewAnimations;
import app.main.core.module.util.ChatHelper;
import app.videocall.ui.BaseVideoChatFragment;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.live.view.EmojisView;
import com.galtavik.happy.module.live.view.GiftsView;
import com.galtavik.happy.module.live.view.StickerView;
import com.galtavik.happy.module.live.view.VideoChatInputView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.PrivateChatView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView;
import com.galtavik.happy.utility.UIHelper;

import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class VideoChatBinding extends PrivateChatBinding {

    /**
     * Slots 17 to 34 are looked up by id; slots 1 to 16 have no entry here, and slot 0 is the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.live.veegopro.chat.R.id.user_info, 17);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.video_goddess_conversation_des_layout, 18);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.video_goddess_match_des, 19);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.vip_chat_view, 20);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.ask_gift_view, 21);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.ask_gift_text_view, 22);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.ask_gift_send_view, 23);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.ask_gift_image_view, 24);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.recycle_view, 25);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.gl_horizontal, 26);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.float_layout, 27);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.widgets_content, 28);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.gifts_view, 29);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.sticker_view, 30);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.input_view, 31);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.emoji_view, 32);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.tv_count_down, 33);
        sViewsWithIds.put(com.live.veegopro.chat.R.id.iv_report, 34);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final TextView countryNameView;
    /**
     * Dirty bits: 0x1 profile replaced or wholly changed, 0x4 relationship, 0x8 name, 0x10 country
     * code, 0x20 gender, 0x40 full refresh. executeBindings also ORs higher bits into its local
     * copy while it chooses branches.
     */
    public long mDirtyFlags = -1L;

    public VideoChatBinding(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 35, null, sViewsWithIds));
    }

    private VideoChatBinding(DataBindingComponent db, View root, Object[] bindings) {
        // The 1 declares one observable local field, index 0, which setProfile fills through
        // updateRegistration.
        super(db, root, 1, (ImageView) bindings[24], (TextView) bindings[23], (TextView) bindings[22],
                (FrameLayout) bindings[21], (EmojisView) bindings[32], (FloatLayout) bindings[27],
                (GiftsView) bindings[29], (Guideline) bindings[26], (VideoChatInputView) bindings[31],
                (StateAnimatorImageView) bindings[10], (StateAnimatorImageView) bindings[16],
                (StateAnimatorImageView) bindings[12], (StateAnimatorImageView) bindings[14],
                (StateAnimatorImageView) bindings[11], (ImageView) bindings[34],
                (StateAnimatorImageView) bindings[13], (LinearLayout) bindings[9],
                (MessageChatRecycleView) bindings[25], (StickerView) bindings[30], (TextView) bindings[33],
                (TextView) bindings[15], (ConstraintLayout) bindings[17], (TextView) bindings[5],
                (ImageView) bindings[3], (AppCompatImageView) bindings[8], (LinearLayout) bindings[18],
                (TextView) bindings[19], (TextView) bindings[6], (TextView) bindings[7],
                (RoundedImageView) bindings[1], (TextView) bindings[2], (PrivateChatView) bindings[20],
                (LinearLayout) bindings[28]);
        // Apart from rootLayout, the views whose tags are cleared here are exactly the ones
        // executeBindings writes to.
        this.ivEmoji.setTag(null);
        this.ivGift.setTag(null);
        this.ivSticker.setTag(null);
        this.ivVideo.setTag(null);
        this.callCancel.setTag(null);
        this.morePanel.setTag(null);
        this.panel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countryNameView = (TextView) bindings[4];
        this.countryNameView.setTag(null);
        this.textAge.setTag(null);
        this.textCity.setTag(null);
        this.textFlag.setTag(null);
        this.toolPanel.setTag(null);
        this.tvInfo.setTag(null);
        this.villagerCallLabel.setTag(null);
        this.villagerAvatar.setTag(null);
        this.toolbarTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (76 == variableId) {
            // Variable 76 goes through setProfile, so the observable registration is updated as
            // well as the field.
            setProfile((UserProfile) variable);
        }
        else if (7 == variableId) {
            // only type-checked, nothing is bound to it
            BaseVideoChatFragment extraInfo = (BaseVideoChatFragment) variable;
        }
        else if (18 == variableId) {
            setVillager((FriendRelationship) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVillager(FriendRelationship relationship) {
        this.mVillager = relationship;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setProfile(UserProfile profile) {
        // updateRegistration moves the property-change listener for local field 0 from any
        // previous profile to this one, so this profile's field changes reach onFieldChange.
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserProfile profile = this.mProfile;
        FriendRelationship relationship = this.mVillager;
        String profileName;
        Drawable genderBackground;
        int countryFlagResource;
        String countryName;
        String avatarUrl;
        // 0x79 groups the full-refresh, gender, country, name and profile bits. When none of them
        // is set, every profile-derived value keeps its null or zero default and the matching
        // views are skipped below.
        if ((dirtyFlags & 0x79L) != 0L) {
            // Example: a name-only change sets 0x8, which passes 0x49, so the name is read; a null
            // profile yields a null title.
            profileName = (dirtyFlags & 0x49L) != 0L && profile != null ? profile.getName() : null;
            // Example: a gender-only change sets 0x20. It passes 0x79 and 0x61 but not 0x49, 0x41
            // or 0x51, so only the background of textCity is rewritten.
            long genderDirty = dirtyFlags & 0x61L;
            if (genderDirty != 0L) {
                // A null profile counts as gender 0, so it gets the blue oval like any gender
                // other than 2.
                boolean isFemale = (profile != null ? profile.getGender() : 0) == 2;
                if (genderDirty != 0L) {
                    dirtyFlags |= isFemale ? 0x100L : 0x80L;
                }
                // Resolved with the context of textCity, the view the drawable is later set on.
                genderBackground = AppCompatResources.getDrawable(textCity.getContext(),
                        isFemale ? com.live.veegopro.chat.R.drawable.oval10pink
                        : com.live.veegopro.chat.R.drawable.oval10blue);
            } else {
                genderBackground = null;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                // Only a profile replacement or a full refresh reloads the avatar URL; name,
                // country or gender changes alone do not.
                avatarUrl = SessionManager.getProfileAvatar(profile);
            } else {
                avatarUrl = null;
            }
            // Flag and country name come from the same code and are both written under 0x51.
            if ((dirtyFlags & 0x51L) != 0L) {
                String countryCode;
                if (profile != null) {
                    countryCode = profile.getCountryCode();
                } else {
                    countryCode = null;
                }
                countryFlagResource = ChatHelper.getFlagResource(countryCode);
                countryName = TextHelper.getCountryName(countryCode);
            } else {
                countryName = null;
                countryFlagResource = 0;
            }
        } else {
            countryName = null;
            profileName = null;
            genderBackground = null;
            avatarUrl = null;
            countryFlagResource = 0;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (AppUtils.isRtlLayout()) {
                dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
            } else {
                dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
            }
        }
        // 0x44 covers relationship changes and full refreshes. Example: setVillager(NON_FRIEND)
        // gives 0x4, so isNonFriend is true and 0x400 is added; any other value adds 0x200
        // instead, which the next block tests.
        long relationshipDirty = dirtyFlags & 0x44L;
        boolean isNonFriend;
        if (relationshipDirty != 0L) {
            isNonFriend = relationship == FriendRelationship.NON_FRIEND;
            if (relationshipDirty != 0L) {
                dirtyFlags |= isNonFriend ? 0x400L : 0x200L;
            }
        } else {
            isNonFriend = false;
        }
        long otherRelationshipDirty = dirtyFlags & 0x200L;
        Drawable friendIcon;
        // Reached only when the relationship is not NON_FRIEND, since mDirtyFlags never holds
        // 0x200. SEND_FRIEND picks the send icon, and every other value, null included, picks the
        // plain friends icon.
        if (otherRelationshipDirty != 0L) {
            boolean isSendFriend = relationship == FriendRelationship.SEND_FRIEND;
            if (otherRelationshipDirty != 0L) {
                dirtyFlags |= isSendFriend ? 0x4000L : 0x2000L;
            }
            friendIcon = AppCompatResources.getDrawable(toolPanel.getContext(),
                    isSendFriend ? com.live.veegopro.chat.R.drawable.ic_video_sendfriends
                    : com.live.veegopro.chat.R.drawable.ic_video_friends);
        } else {
            friendIcon = null;
        }
        // Uses the same mask as relationshipDirty. If the relationship did not change, friendIcon
        // is reset to null and toolPanel is left as it is.
        long friendIconDirty = dirtyFlags & 0x44L;
        if (friendIconDirty != 0L) {
            // NON_FRIEND replaces the icon with the add-friends drawable; for other values the
            // icon chosen above is kept.
            if (isNonFriend) {
                friendIcon = AppCompatResources.getDrawable(toolPanel.getContext(),
                        com.live.veegopro.chat.R.drawable.ic_video_addfriends);
            }
        } else {
            friendIcon = null;
        }
        // This setup depends only on screen size and text direction, so it runs just on a full
        // refresh and no profile or relationship change reaches it.
        if ((dirtyFlags & 0x40L) != 0L) {
            StateAnimatorImageView firstButton = this.ivEmoji;
            // read only for its class initialization
            ArgbEvaluator argbEvaluator = ViewAnimations.argbEvaluator;
            firstButton.setStateListAnimatorCompat(null);
            ivGift.setStateListAnimatorCompat(null);
            ivSticker.setStateListAnimatorCompat(null);
            ivVideo.setStateListAnimatorCompat(null);
            callCancel.setStateListAnimatorCompat(null);
            morePanel.setStateListAnimatorCompat(null);
            // The panel size and the textAge width come from screen metrics read at bind time, so
            // they are recomputed only on the next full refresh.
            ViewBindingAdapter.setLayoutHeight(panel, UIHelper.getScreenHeight(0.3F));
            ViewBindingAdapter.setLayoutWidth(panel, UIHelper.getScreenWidth(0.8F));
            textAge.setMaxWidth(UIHelper.getScreenHalfWidth());
            TextView timeTextView = tvInfo;
            Context timeTextContext;
            int timeTextBackground;
            // tvInfo and villagerCallLabel each take one of two drawables depending on
            // AppUtils.isRtlLayout(), which is checked separately for each view.
            if (AppUtils.isRtlLayout()) {
                timeTextContext = tvInfo.getContext();
                timeTextBackground = com.live.veegopro.chat.R.drawable.white_half_right_radius;
            } else {
                timeTextContext = tvInfo.getContext();
                timeTextBackground = com.live.veegopro.chat.R.drawable.white_half_radius;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(timeTextView,
                    AppCompatResources.getDrawable(timeTextContext, timeTextBackground));
            TextView outlinedView = villagerCallLabel;
            Context outlinedContext;
            int outlinedBackground;
            if (AppUtils.isRtlLayout()) {
                outlinedContext = villagerCallLabel.getContext();
                outlinedBackground = com.live.veegopro.chat.R.drawable.white_half_line_left_radius;
            } else {
                outlinedContext = villagerCallLabel.getContext();
                outlinedBackground = com.live.veegopro.chat.R.drawable.white_half_line_radius;
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(outlinedView,
                    AppCompatResources.getDrawable(outlinedContext, outlinedBackground));
        }
        // Written under the same 0x51 mask used to compute the values, so the views never receive
        // the null and 0 defaults of a pass that did not derive them. The same pairing holds for
        // 0x61, 0x41 and 0x49 below.
        if ((dirtyFlags & 0x51L) != 0L) {
            TextBindingAdapter.setText(countryNameView, countryName);
            ImageBindingAdapter.setImageViewResource(textFlag, countryFlagResource);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(textCity, genderBackground);
        }
        if (friendIconDirty != 0L) {
            toolPanel.setImageDrawable(friendIcon);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            ImageView avatarView = villagerAvatar;
            // Loads avatarUrl with match_conn_default_logo as the drawable argument and a minimum
            // size from the dp_34 dimension, which getDimension returns in pixels and the cast
            // truncates.
            ImageViewBindingAdapter.loadImage(avatarView, avatarUrl,
                    AppCompatResources.getDrawable(avatarView.getContext(),
                            com.live.veegopro.chat.R.drawable.match_conn_default_logo), null,
                    ImageSize.createAtLeastSize((int) villagerAvatar.getResources()
                            .getDimension(com.live.veegopro.chat.R.dimen.dp_34)), null, null, null, null);
        }
        // The profile name goes into toolbarTitle on a profile change or a name change (0x8).
        if ((dirtyFlags & 0x49L) != 0L) {
            TextBindingAdapter.setText(toolbarTitle, profileName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the profile, is registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        // Field id 0 means the whole object changed, so it sets the same bit as setProfile and
        // every profile-derived view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // name
        else if (fieldId == 54) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        // country code
        else if (fieldId == 12) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        // gender
        else if (fieldId == 19) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        // Other profile properties return false, so their changes do not mark this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x40, which each of the masks 0x79, 0x49, 0x61, 0x41,
                // 0x51, 0x44 and 0x40 includes. Any bits pending before the refresh are therefore
                // still covered, and every view is rewritten.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

}
