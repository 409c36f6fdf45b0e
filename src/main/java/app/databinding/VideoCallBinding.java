/*
 * Assembles a video call screen from a root layout, many views with ids and four included layouts,
 * each of which has its own binding. invalidateAll and hasPendingBindings pass through to the four
 * included bindings, and executeBindings runs them after its own single step, which sizes the
 * divider view. Local field ids 0 to 4 report changes from the included bindings and a user
 * profile, each setting one bit in mDirtyFlags; bit 0x40 marks a full rebind. Both accepted
 * variables are only cast, never stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.videocall.ui.BaseVideoChatFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewBindingAdapter;
import com.galtavik.happy.ui.widgets.AppearFrameLayout;
import com.galtavik.happy.ui.widgets.RippleBackground;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.galtavik.happy.utility.UIHelper;

public class VideoCallBinding extends LiveCallBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-eight slots; the four layouts included under the root go to slots 2 to 5, paired
        // by position with their names and layout resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0
                , new String[]{"fragment_waiting", "fragment_connecting", "match_connecting_layout", "conversation_layout"}
                , new int[]{2, 3, 4, 5}
                , new int[]{R.layout.fragment_waiting
                , R.layout.fragment_connecting
                , R.layout.match_connecting_layout
                , R.layout.conversation_layout});

        // Views with ids but no expressions take slots 6 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_full, 6);
        sViewsWithIds.put(R.id.video_robot, 7);
        sViewsWithIds.put(R.id.video_full_blur, 8);
        sViewsWithIds.put(R.id.video_replay_blur, 9);
        sViewsWithIds.put(R.id.video_widget, 10);
        sViewsWithIds.put(R.id.gl_vertical, 11);
        sViewsWithIds.put(R.id.gl_horizontal, 12);
        sViewsWithIds.put(R.id.tv_current_time, 13);
        sViewsWithIds.put(R.id.anim_container, 14);
        sViewsWithIds.put(R.id.count_down_view, 15);
        sViewsWithIds.put(R.id.recharge_view, 16);
        sViewsWithIds.put(R.id.fl_gift_animator, 17);
        sViewsWithIds.put(R.id.iv_gift_animator, 18);
        sViewsWithIds.put(R.id.cv_avatar, 19);
        sViewsWithIds.put(R.id.iv_avatar, 20);
        sViewsWithIds.put(R.id.iv_vip, 21);
        sViewsWithIds.put(R.id.fl_qm_container, 22);
        sViewsWithIds.put(R.id.msg_error_self, 23);
        sViewsWithIds.put(R.id.msg_error_other, 24);
        sViewsWithIds.put(R.id.remove_blur, 25);
        sViewsWithIds.put(R.id.report_screen_layout, 26);
        sViewsWithIds.put(R.id.report_image, 27);
    }

    public long mDirtyFlags = -1;

    public VideoCallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private VideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching cases 0 to 4 in onFieldChange;
        // the casts then follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 5, (FrameLayout) bindings[14]
                , (ConstraintLayout) bindings[0]
                , (PrivateChatBinding) bindings[5]
                , (VideoBinding) bindings[2]
                , (CountDownView) bindings[15]
                , (RippleBackground) bindings[19]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[22]
                , (Guideline) bindings[12]
                , (Guideline) bindings[11]
                , (RoundedImageView) bindings[20]
                , (ImageView) bindings[18]
                , (ImageView) bindings[21]
                , (ProfileActionBinding) bindings[4]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (RechargeView) bindings[16]
                , (TextView) bindings[25]
                , (ImageView) bindings[27]
                , (AppearFrameLayout) bindings[26]
                , (TextView) bindings[13]
                , (View) bindings[1]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (ExoVideoView) bindings[7]
                , (FrameLayout) bindings[10]
                , (LiveTopBarBinding) bindings[3]
        );
        // The root and the divider are found by binding tags, which are cleared once mapped.
        this.contentLayout.setTag(null);
        // Registering the included bindings ties them to this one as their parent.
        setContainedBinding(this.topBar);
        setContainedBinding(this.bottomBar);
        setContainedBinding(this.giftPanel);
        this.dividerView.setTag(null);
        setContainedBinding(this.chatPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is the only bit executeBindings tests, so the divider height is set again
            // on every full invalidate.
            mDirtyFlags = 0x40;
        }
        // The included bindings are invalidated too, so their next pass rebinds them completely.
        chatPanel.invalidateAll();
        topBar.invalidateAll();
        giftPanel.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in any included binding counts as pending here, checked after this
            // binding's own flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatPanel.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (giftPanel.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // both variables are only type-checked; nothing in this layout binds them
        if (7 == variableId) {
            BaseVideoChatFragment view = (BaseVideoChatFragment) variable;
        } else if (76 == variableId) {
            UserProfile user = (UserProfile) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoomState(@Nullable BaseVideoChatFragment View) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type observed under that local id; an id outside 0 to
        // 4 returns false, meaning no change was taken.
        switch (localFieldId) {
            case 0:
                return onChangeChatPanel((PrivateChatBinding) object, fieldId);
            case 1:
                return onChangeTopBar((LiveTopBarBinding) object, fieldId);
            case 2:
                return onChangeMUser((UserProfile) object, fieldId);
            case 3:
                return onChangeBottomBar((ProfileActionBinding) object, fieldId);
            case 4:
                return onChangeGiftPanel((VideoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChatPanel(PrivateChatBinding ChatPanel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(LiveTopBarBinding TopBar, int fieldId) {
        // Field id 0 from the top bar sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMUser(UserProfile MUser, int fieldId) {
        // Field id 0 from the user profile sets bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomBar(ProfileActionBinding BottomBar, int fieldId) {
        // Field id 0 from the bottom bar sets bit 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGiftPanel(VideoBinding GiftPanel, int fieldId) {
        // Field id 0 from the gift panel sets bit 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock so changes arriving during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind resizes the divider; bits 0x1 to 0x10 alone reach this point without
        // changing it.
        if ((dirtyFlags & 0x40L) != 0) {
            // The divider's height comes from UIHelper.getVideoBottomMaskHeight on each full
            // rebind.
            ViewBindingAdapter.setLayoutHeight(this.dividerView, UIHelper.getVideoBottomMaskHeight());
        }
        // The included bindings run after the divider step, in the same order invalidateAll uses.
        executeBindingsOn(chatPanel);
        executeBindingsOn(topBar);
        executeBindingsOn(giftPanel);
        executeBindingsOn(bottomBar);
    }

}
