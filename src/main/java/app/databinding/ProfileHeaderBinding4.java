/*
 * Fills a profile header from two variables: a ProfileMenuListener (id 16) that receives clicks,
 * and a UserProfile (id 76) that supplies the name, the age badge background and the count icon.
 * The profile is registered as observed local field 0, so its property changes come back through
 * onFieldChange and set one dirty bit per field. executeBindings then recomputes only the values
 * whose bits are set. Five small listener classes each forward a click on one view to one listener
 * method; they are created once and reused across passes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galtavik.happy.utility.UIHelper;
import app.ui.profile.listener.ProfileMenuListener;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;

public class ProfileHeaderBinding4 extends UserProfileBinding5 {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 17 come from these ids. Slots 0 to 8 are tagged views: some are kept here and
        // slots 1, 3, 5 and 8 are passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 9);
        sViewsWithIds.put(R.id.iv_bg, 10);
        sViewsWithIds.put(R.id.rl_icon, 11);
        sViewsWithIds.put(R.id.ll_name, 12);
        sViewsWithIds.put(R.id.tv_id, 13);
        sViewsWithIds.put(R.id.bottom_layout, 14);
        sViewsWithIds.put(R.id.tv_following, 15);
        sViewsWithIds.put(R.id.tv_follower, 16);
        sViewsWithIds.put(R.id.tv_sign_parent, 17);
    }
    public final ConstraintLayout rootLayout;
    public final TextView nameText2;
    public final ImageView avatarView;
    public final LinearLayout followingLayout;
    public final LinearLayout followerLayout;

    /**
     * Bits: 0x1 profile set or field 0, 0x2 listener set, 0x4/0x8/0x10 profile fields 44/54/19,
     * 0x20 full refresh. Bits 0x40 to 0x200 appear only in the local copy.
     */
    public long mDirtyFlags = -1L;
    /**
     * Cached click listeners, built on the first pass that has a non-null listener and only
     * re-pointed at the current listener afterwards.
     */
    public ProfileClickListenerE mClickE;
    public ProfileClickListenerA mClickA;
    public ProfileClickListenerB mClickB;
    public ProfileClickListenerC mClickC;
    public ProfileClickListenerD mClickD;

    public ProfileHeaderBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ProfileHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; setProfile uses index 0 for the profile.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Views in slots 0 to 8 carried layout tags; clearing them drops the markers that
        // mapBindings used to place them.
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nameText2 = (android.widget.TextView) bindings[4];
        this.nameText2.setTag(null);
        this.followingLayout = (android.widget.LinearLayout) bindings[6];
        this.followingLayout.setTag(null);
        this.followerLayout = (android.widget.LinearLayout) bindings[7];
        this.followerLayout.setTag(null);
        this.ageText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((app.ui.profile.listener.ProfileMenuListener) variable);
        }
        else if (76 == variableId) {
            setProfile((com.galtavik.happy.model.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.ui.profile.listener.ProfileMenuListener ViewModel) {
        // Storing the listener does not register it for observation; only the profile is observed.
        this.profileModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setProfile(com.galtavik.happy.model.UserProfile Profile) {
        // Moves the observation in local field 0 to the new profile before it is stored, so
        // changes to the old profile stop marking this binding dirty.
        updateRegistration(0, Profile);
        this.userProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    // profile field 44 drives the count icon, 54 the name, 19 the age background
    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        // Field id 0 raises the same bit as setProfile; any id not handled here returns false and
        // marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 44) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        }
        else if (fieldId == 54) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        }
        else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileMenuListener viewModel = this.profileModel;
        UserProfile userProfile = this.userProfile;
        Drawable ageBackground = null;
        java.lang.String userProfileName = null;
        ProfileClickListenerE photoClick;
        ProfileClickListenerA uploadClick;
        ProfileClickListenerB videoClick;
        ProfileClickListenerC bannerClick;
        ProfileClickListenerD giftClick;

        // Listeners are rebuilt only when the listener bit or a full refresh is pending and a
        // listener exists. With a null listener all five stay null, so the calls under the same
        // 0x22 check below remove the old handlers.
        if ((dirtyFlags & 0x22L) != 0 && viewModel != null) {
            photoClick = mClickE;
            if (photoClick == null) {
                photoClick = new ProfileClickListenerE();
                mClickE = photoClick;
            }
            // Reusing the same object and swapping only its value keeps the instance attached to
            // the views the same across passes.
            photoClick.value = viewModel;
            uploadClick = mClickA;
            if (uploadClick == null) {
                uploadClick = new ProfileClickListenerA();
                mClickA = uploadClick;
            }
            uploadClick.value = viewModel;
            videoClick = mClickB;
            if (videoClick == null) {
                videoClick = new ProfileClickListenerB();
                mClickB = videoClick;
            }
            videoClick.value = viewModel;
            bannerClick = mClickC;
            if (bannerClick == null) {
                bannerClick = new ProfileClickListenerC();
                mClickC = bannerClick;
            }
            bannerClick.value = viewModel;
            giftClick = mClickD;
            if (giftClick == null) {
                giftClick = new ProfileClickListenerD();
                mClickD = giftClick;
            }
            giftClick.value = viewModel;
        }
        else {
            photoClick = null;
            uploadClick = null;
            videoClick = null;
            bannerClick = null;
            giftClick = null;
        }

        Drawable countIcon;
        // 0x3d is every profile-related bit plus the full refresh. A null profile passes a null
        // jId to UIHelper.isAnchor, yields a null name and uses gender 0.
        if ((dirtyFlags & 0x3dL) != 0) {
            long jIdDirty = dirtyFlags & 0x25L;
            if (jIdDirty != 0) {
                boolean anchor = UIHelper.isAnchor(userProfile != null ? userProfile.getJId() : null);
                if (jIdDirty != 0) {
                    // The 0x80/0x40 bit records the anchor result in the local copy only.
                    dirtyFlags |= anchor ? 0x80L : 0x40L;
                }
                // A profile whose jId isAnchor accepts gets ic_charming_value on countText; any
                // other gets star.
                countIcon = AppCompatResources.getDrawable(countText.getContext(),
                        anchor ? R.drawable.ic_charming_value : R.drawable.star);
            }
            else {
                countIcon = null;
            }
            userProfileName = (dirtyFlags & 0x29L) != 0 && userProfile != null ? userProfile.getName() : null;
            long genderDirty = dirtyFlags & 0x31L;
            if (genderDirty != 0) {
                // Gender 2 gives oval10pink; any other value, including the 0 used for a null
                // profile, gives oval10blue.
                boolean female = (userProfile != null ? userProfile.getGender() : 0) == 2;
                if (genderDirty != 0) {
                    dirtyFlags |= female ? 0x200L : 0x100L;
                }
                ageBackground = AppCompatResources.getDrawable(ageText.getContext(),
                        female ? R.drawable.oval10pink : R.drawable.oval10blue);
            }
        }
        else {
            ageBackground = null;
            countIcon = null;
        }

        // Wiring: avatarImage to onPhotoClick, avatarView to onVideoClick, followingLayout to
        // onBannerClick, followerLayout to onGiftClick and nameText to onUploadClick.
        if ((dirtyFlags & 0x22L) != 0) {
            this.avatarImage.setOnClickListener(photoClick);
            this.avatarView.setOnClickListener(videoClick);
            this.followingLayout.setOnClickListener(bannerClick);
            this.followerLayout.setOnClickListener(giftClick);
            this.nameText.setOnClickListener(uploadClick);
        }
        // Each view write uses the same mask as its value above, so a pass started by field 54
        // alone (0x8) updates only nameText2.
        if ((dirtyFlags & 0x29L) != 0) {
            TextBindingAdapter.setText(this.nameText2, userProfileName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapter.setBackground(this.ageText, ageBackground);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextBindingAdapter.setDrawable(this.countText, countIcon);
        }
    }
    // Listener Stub Implementations
    public static class ProfileClickListenerD implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached; a click calls onGiftClick on it
         * with the clicked view.
         */
        public app.ui.profile.listener.ProfileMenuListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGiftClick(arg0);
        }
    }
    /**
     * Forwards clicks to onBannerClick; executeBindings attaches it to followingLayout.
     */
    public static class ProfileClickListenerC implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileMenuListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBannerClick(arg0);
        }
    }
    /**
     * Forwards clicks to onVideoClick; executeBindings attaches it to avatarView.
     */
    public static class ProfileClickListenerB implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileMenuListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVideoClick(arg0);
        }
    }
    /**
     * Forwards clicks to onUploadClick; executeBindings attaches it to nameText.
     */
    public static class ProfileClickListenerA implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileMenuListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUploadClick(arg0);
        }
    }
    /**
     * Forwards clicks to onPhotoClick; executeBindings attaches it to avatarImage.
     */
    public static class ProfileClickListenerE implements android.view.View.OnClickListener{
        public app.ui.profile.listener.ProfileMenuListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhotoClick(arg0);
        }
    }
}
