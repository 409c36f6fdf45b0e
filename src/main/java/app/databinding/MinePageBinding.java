/*
 * Drives a profile page: a scroll view with menu items, an included user header, and panels whose
 * clicks and visibility follow four variables. The setters store the view model, profile, vip and
 * online values, each set its own dirty bit, and request a rebind. executeBindings snapshots and
 * clears the bits, wraps the view model in cached per-item click listeners, shows or hides views
 * for vip and online, passes the view model and profile to the header binding, then runs the
 * header's own pending bindings. The profile object and the header binding are observed as local
 * fields 0 and 1, so their change events come back through onFieldChange and set dirty bits too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.profile.listener.ProfileMenuListener;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.MgrMsgItemView;
import com.galtavik.happy.ui.widgets.MineItemView;
import com.galtavik.happy.ui.widgets.PhoneBindingItemView;
import com.galtavik.happy.ui.widgets.StatusItemView;
import com.galtavik.happy.ui.widgets.TopFansView;

public class MinePageBinding extends UserProfileBinding2 {

    /**
     * There are 36 view slots in total; the view in slot 1 is a layout that contains an include.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(36);
    public static final SparseIntArray VIEW_IDS;

    static {
        // The view at index 1 hosts an included "layout_user", whose binding lands in slot 17 and
        // is passed to the superclass as UserProfileBinding5.
        INCLUDES.setIncludes(1, new String[]{"layout_user"}, new int[]{17}, new int[]{R.layout.layout_user});
        // These views have ids but no binding expressions and are mapped to slots 18 to 35. Slots
        // 0 to 16 are found by tag, and slot 17 holds the included binding.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_viewer, 18);
        VIEW_IDS.put(R.id.tv_coins, 19);
        VIEW_IDS.put(R.id.ll_anchor, 20);
        VIEW_IDS.put(R.id.get_money_icon, 21);
        VIEW_IDS.put(R.id.get_money_con, 22);
        VIEW_IDS.put(R.id.space, 23);
        VIEW_IDS.put(R.id.get_money_right, 24);
        VIEW_IDS.put(R.id.siv, 25);
        VIEW_IDS.put(R.id.fl_chang_goddess_price, 26);
        VIEW_IDS.put(R.id.goddess_mi_title, 27);
        VIEW_IDS.put(R.id.iv_icon, 28);
        VIEW_IDS.put(R.id.tv_parent, 29);
        VIEW_IDS.put(R.id.tv_left, 30);
        VIEW_IDS.put(R.id.tv_new, 31);
        VIEW_IDS.put(R.id.call_space, 32);
        VIEW_IDS.put(R.id.goddess_tv_coins, 33);
        VIEW_IDS.put(R.id.iv_right, 34);
        VIEW_IDS.put(R.id.phone_binding_divider, 35);
    }

    public final ScrollView scrollView;
    public final MineItemView emojiItem;
    public final MineItemView joinItem;
    public final MineItemView optionItem;
    public final MineItemView closeItem;
    public final MineItemView headerItem;
    public final MineItemView keyItem;
    public final MineItemView deleteItem;
    public final FrameLayout containerFrame;
    public final View divider;
    public final MineItemView tipItem;
    // cached click listeners, reused across rebinds
    public MoreClickListener moreClickListener;
    /**
     * Each cached listener is created on the first pass that sees a non-null view model and is
     * kept afterwards; later passes only change its value field.
     */
    public EmojiClickListener emojiClickListener;
    public HeaderClickListener headerClickListener;
    public YesClickListener yesClickListener;
    public JoinClickListener joinClickListener;
    public CloseClickListener closeClickListener;
    public TipClickListener tipClickListener;
    public WatchClickListener watchClickListener;
    public KeyClickListener keyClickListener;
    public ExitClickListener exitClickListener;
    public DeleteClickListener deleteClickListener;
    public OptionClickListener optionClickListener;
    /**
     * Bit meanings: 0x1 profile, 0x2 header binding, 0x4 view model, 0x8 vip, 0x10 online, 0x20
     * invalidate-all. The initial -1 holds until the constructor's invalidateAll sets 0x20.
     */
    public long mDirtyFlags = -1L;

    public MinePageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 36, INCLUDES, VIEW_IDS));
    }

    private MinePageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the profile and 1 for the header
        // binding.
        super(bindingComponent, view, 2,
                (Space) bindings[32],
                (FrameLayout) bindings[26],
                (TextView) bindings[22],
                (TextView) bindings[5],
                (ImageView) bindings[21],
                (ImageView) bindings[24],
                (ConstraintLayout) bindings[27],
                (TextView) bindings[33],
                (ImageView) bindings[28],
                (ImageView) bindings[34],
                (UserProfileBinding5) bindings[17],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[18],
                (MgrMsgItemView) bindings[8],
                (ConstraintLayout) bindings[4],
                (PhoneBindingItemView) bindings[11],
                (View) bindings[35],
                (StatusItemView) bindings[25],
                (Space) bindings[23],
                (TopFansView) bindings[7],
                (TextView) bindings[19],
                (TextView) bindings[30],
                (TextView) bindings[31],
                (FrameLayout) bindings[29]);
        this.subtitleText.setTag(null);
        // Links the included header binding to this one, so its changes reach onFieldChange as
        // local field 1.
        setContainedBinding(this.headerLayout);
        this.centerPanel.setTag(null);
        // The remaining tagged views are kept on this class; each setTag(null) clears the tag that
        // mapBindings used to find the view.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.emojiItem = (MineItemView) bindings[10];
        this.emojiItem.setTag(null);
        this.joinItem = (MineItemView) bindings[12];
        this.joinItem.setTag(null);
        this.optionItem = (MineItemView) bindings[13];
        this.optionItem.setTag(null);
        this.closeItem = (MineItemView) bindings[14];
        this.closeItem.setTag(null);
        this.headerItem = (MineItemView) bindings[15];
        this.headerItem.setTag(null);
        this.keyItem = (MineItemView) bindings[16];
        this.keyItem.setTag(null);
        this.deleteItem = (MineItemView) bindings[2];
        this.deleteItem.setTag(null);
        this.containerFrame = (FrameLayout) bindings[3];
        this.containerFrame.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.tipItem = (MineItemView) bindings[9];
        this.tipItem.setTag(null);
        this.msgItem.setTag(null);
        this.scrollContainer.setTag(null);
        this.phoneBinding.setTag(null);
        this.topFans.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only the invalidate-all bit and also invalidates the header, so the first pass
        // refreshes every block.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 40 and 38 are cast to Boolean and unboxed for setVip and setOnline, so a null value
        // throws NullPointerException. An unknown id returns false.
        if (16 == variableId) {
            setViewModel((ProfileMenuListener) variable);
        } else if (76 == variableId) {
            setUserProfile((UserProfile) variable);
        } else if (40 == variableId) {
            setVip((Boolean) variable);
        } else if (38 == variableId) {
            setOnline((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProfileMenuListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-point every click listener at this view model and
            // pass it to the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setOnline(boolean online) {
        this.online = online;
        synchronized (this) {
            // Bit 0x10 drives only the visibility of subtitleText.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setVip(boolean vip) {
        this.vip = vip;
        synchronized (this) {
            // Bit 0x8 drives the visibility of divider and scrollContainer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setUserProfile(UserProfile userProfile) {
        // Registering the profile as local field 0 before storing it means that change events from
        // this object arrive at onFieldChange.
        updateRegistration(0, userProfile);
        this.userProfile = userProfile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen together under the lock, so a setter called during
            // this pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        ProfileMenuListener viewModel = this.viewModel;
        UserProfile userProfile = this.userProfile;
        // Both visibility values start at 0 (View.VISIBLE), but each is applied only when its own
        // bits are set, and in that case it has just been recomputed.
        int boomVisible = 0;
        int onlineVisible = 0;
        EmojiClickListener viewModelOnEmojiClickAndroidViewViewAndroidOnClick = null;
        HeaderClickListener viewModelOnHeaderClickAndroidViewViewAndroidOnClick = null;
        boolean vip = this.vip;
        boolean online = this.online;
        DeleteClickListener viewModelOnDeleteClickAndroidViewViewAndroidOnClick = null;
        OptionClickListener viewModelOnOptionClickAndroidViewViewAndroidOnClick = null;
        YesClickListener viewModelOnYesClickAndroidViewViewAndroidOnClick = null;
        JoinClickListener viewModelOnJoinClickAndroidViewViewAndroidOnClick = null;
        CloseClickListener viewModelOnCloseClickAndroidViewViewAndroidOnClick = null;
        TipClickListener viewModelOnTipClickAndroidViewViewAndroidOnClick = null;
        WatchClickListener viewModelOnWatchClickAndroidViewViewAndroidOnClick = null;
        KeyClickListener viewModelOnKeyClickAndroidViewViewAndroidOnClick = null;
        ExitClickListener viewModelOnExitClickAndroidViewViewAndroidOnClick = null;
        MoreClickListener viewModelOnMoreClickAndroidViewViewAndroidOnClick = null;

        // 0x24 covers the view-model bit and invalidate-all. When the view model is null, every
        // listener local stays null, so the later setOnClickListener calls remove all twelve click
        // listeners.
        if ((dirtyFlags & 0x24L) != 0) {
            // Each of the twelve listeners follows the same steps: reuse the cached instance, or
            // create and cache one, then point its value at the current view model.
            if (viewModel != null) {
                // read viewModel::onMoreClick
                viewModelOnMoreClickAndroidViewViewAndroidOnClick = this.moreClickListener;
                if (viewModelOnMoreClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnMoreClickAndroidViewViewAndroidOnClick = new MoreClickListener();
                    this.moreClickListener = viewModelOnMoreClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnMoreClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onEmojiClick
                viewModelOnEmojiClickAndroidViewViewAndroidOnClick = this.emojiClickListener;
                if (viewModelOnEmojiClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnEmojiClickAndroidViewViewAndroidOnClick = new EmojiClickListener();
                    this.emojiClickListener = viewModelOnEmojiClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnEmojiClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onHeaderClick
                viewModelOnHeaderClickAndroidViewViewAndroidOnClick = this.headerClickListener;
                if (viewModelOnHeaderClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnHeaderClickAndroidViewViewAndroidOnClick = new HeaderClickListener();
                    this.headerClickListener = viewModelOnHeaderClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnHeaderClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onDeleteClick
                viewModelOnDeleteClickAndroidViewViewAndroidOnClick = this.deleteClickListener;
                if (viewModelOnDeleteClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnDeleteClickAndroidViewViewAndroidOnClick = new DeleteClickListener();
                    this.deleteClickListener = viewModelOnDeleteClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnDeleteClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onOptionClick
                viewModelOnOptionClickAndroidViewViewAndroidOnClick = this.optionClickListener;
                if (viewModelOnOptionClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnOptionClickAndroidViewViewAndroidOnClick = new OptionClickListener();
                    this.optionClickListener = viewModelOnOptionClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnOptionClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onYesClick
                viewModelOnYesClickAndroidViewViewAndroidOnClick = this.yesClickListener;
                if (viewModelOnYesClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnYesClickAndroidViewViewAndroidOnClick = new YesClickListener();
                    this.yesClickListener = viewModelOnYesClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnYesClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onJoinClick
                viewModelOnJoinClickAndroidViewViewAndroidOnClick = this.joinClickListener;
                if (viewModelOnJoinClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnJoinClickAndroidViewViewAndroidOnClick = new JoinClickListener();
                    this.joinClickListener = viewModelOnJoinClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnJoinClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onCloseClick
                viewModelOnCloseClickAndroidViewViewAndroidOnClick = this.closeClickListener;
                if (viewModelOnCloseClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnCloseClickAndroidViewViewAndroidOnClick = new CloseClickListener();
                    this.closeClickListener = viewModelOnCloseClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnCloseClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onTipClick
                viewModelOnTipClickAndroidViewViewAndroidOnClick = this.tipClickListener;
                if (viewModelOnTipClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnTipClickAndroidViewViewAndroidOnClick = new TipClickListener();
                    this.tipClickListener = viewModelOnTipClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnTipClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onWatchClick
                viewModelOnWatchClickAndroidViewViewAndroidOnClick = this.watchClickListener;
                if (viewModelOnWatchClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnWatchClickAndroidViewViewAndroidOnClick = new WatchClickListener();
                    this.watchClickListener = viewModelOnWatchClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnWatchClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onKeyClick
                viewModelOnKeyClickAndroidViewViewAndroidOnClick = this.keyClickListener;
                if (viewModelOnKeyClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnKeyClickAndroidViewViewAndroidOnClick = new KeyClickListener();
                    this.keyClickListener = viewModelOnKeyClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnKeyClickAndroidViewViewAndroidOnClick.value = viewModel;
                // read viewModel::onExitClick
                viewModelOnExitClickAndroidViewViewAndroidOnClick = this.exitClickListener;
                if (viewModelOnExitClickAndroidViewViewAndroidOnClick == null) {
                    viewModelOnExitClickAndroidViewViewAndroidOnClick = new ExitClickListener();
                    this.exitClickListener = viewModelOnExitClickAndroidViewViewAndroidOnClick;
                }
                viewModelOnExitClickAndroidViewViewAndroidOnClick.value = viewModel;
            }
        }
        // 0x28 covers the vip bit and invalidate-all. For example, vip false gives View.GONE,
        // which later hides both divider and scrollContainer; vip true gives View.VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                if (vip) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read vip ? View.VISIBLE : View.GONE
            boomVisible = (vip) ? View.VISIBLE : View.GONE;
        }
        // 0x30 covers the online bit and invalidate-all. online false gives View.GONE for
        // subtitleText, and online true gives View.VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (online) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // read online ? View.VISIBLE : View.GONE
            onlineVisible = (online) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.subtitleText.setVisibility(onlineVisible);

        }
        // Listeners are not always attached to the view with the matching name: containerFrame
        // gets the yes listener, msgItem watch, phoneBinding more and topFans exit. The header
        // binding receives the same view model.
        if ((dirtyFlags & 0x24L) != 0) {
            headerLayout.setViewModel(viewModel);
            this.emojiItem.setOnClickListener(viewModelOnEmojiClickAndroidViewViewAndroidOnClick);
            this.joinItem.setOnClickListener(viewModelOnJoinClickAndroidViewViewAndroidOnClick);
            this.optionItem.setOnClickListener(viewModelOnOptionClickAndroidViewViewAndroidOnClick);
            this.closeItem.setOnClickListener(viewModelOnCloseClickAndroidViewViewAndroidOnClick);
            this.headerItem.setOnClickListener(viewModelOnHeaderClickAndroidViewViewAndroidOnClick);
            this.keyItem.setOnClickListener(viewModelOnKeyClickAndroidViewViewAndroidOnClick);
            this.deleteItem.setOnClickListener(viewModelOnDeleteClickAndroidViewViewAndroidOnClick);
            this.containerFrame.setOnClickListener(viewModelOnYesClickAndroidViewViewAndroidOnClick);
            this.tipItem.setOnClickListener(viewModelOnTipClickAndroidViewViewAndroidOnClick);
            this.msgItem.setOnClickListener(viewModelOnWatchClickAndroidViewViewAndroidOnClick);
            this.phoneBinding.setOnClickListener(viewModelOnMoreClickAndroidViewViewAndroidOnClick);
            this.topFans.setOnClickListener(viewModelOnExitClickAndroidViewViewAndroidOnClick);
        }
        // 0x21 covers the profile bit and invalidate-all. A whole-object change event on the
        // profile also sets 0x1 through onChangeUserProfile, so it reaches the header by this
        // path.
        if ((dirtyFlags & 0x21L) != 0) {
            headerLayout.setProfile(userProfile);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.divider.setVisibility(boomVisible);
            this.scrollContainer.setVisibility(boomVisible);
        }
        // This runs on every pass, so the header applies its own pending changes in the same pass,
        // including changes that only set bit 0x2 here.
        executeBindingsOn(headerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while the included header still has work, even when this
        // binding's own bits are zero.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The header is invalidated too, so a full rebind refreshes both bindings.
        headerLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the profile registered in setUserProfile and 1 is the header
                // linked with setContainedBinding; other ids return false.
                return onChangeUserProfile((UserProfile) object, fieldId);
            case 1:
                return onChangeHeaderLayout((UserProfileBinding5) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserProfile(UserProfile userProfile, int fieldId) {
        // fieldId 0 is the whole-object change. A notification for a single property of the
        // profile returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderLayout(UserProfileBinding5 headerLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 guards no block of its own; returning true lets the header's change
                    // schedule a rebind of this page, where executeBindingsOn refreshes the
                    // header.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    // Each listener forwards the click to the bound ProfileMenuListener.
    public static class MoreClickListener implements View.OnClickListener {
        /**
         * value is set to a non-null view model before this listener is attached to any view; it
         * is attached to phoneBinding.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            // The clicked view is passed through unchanged to the view model.
            this.value.onMoreClick(view);
        }
    }

    public static class EmojiClickListener implements View.OnClickListener {
        /**
         * Attached to emojiItem; it calls onEmojiClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onEmojiClick(view);
        }
    }

    public static class HeaderClickListener implements View.OnClickListener {
        /**
         * Attached to headerItem; it calls onHeaderClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onHeaderClick(view);
        }
    }

    public static class DeleteClickListener implements View.OnClickListener {
        /**
         * Attached to deleteItem; it calls onDeleteClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onDeleteClick(view);
        }
    }

    public static class OptionClickListener implements View.OnClickListener {
        /**
         * Attached to optionItem; it calls onOptionClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onOptionClick(view);
        }
    }

    public static class YesClickListener implements View.OnClickListener {
        /**
         * Attached to containerFrame; it calls onYesClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onYesClick(view);
        }
    }

    public static class JoinClickListener implements View.OnClickListener {
        /**
         * Attached to joinItem; it calls onJoinClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onJoinClick(view);
        }
    }

    public static class CloseClickListener implements View.OnClickListener {
        /**
         * Attached to closeItem; it calls onCloseClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onCloseClick(view);
        }
    }

    public static class TipClickListener implements View.OnClickListener {
        /**
         * Attached to tipItem; it calls onTipClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onTipClick(view);
        }
    }

    public static class WatchClickListener implements View.OnClickListener {
        /**
         * Attached to msgItem; it calls onWatchClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onWatchClick(view);
        }
    }

    public static class KeyClickListener implements View.OnClickListener {
        /**
         * Attached to keyItem; it calls onKeyClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onKeyClick(view);
        }
    }

    public static class ExitClickListener implements View.OnClickListener {
        /**
         * Attached to topFans; it calls onExitClick.
         */
        public ProfileMenuListener value;

        @Override
        public void onClick(View view) {
            this.value.onExitClick(view);
        }
    }
}
