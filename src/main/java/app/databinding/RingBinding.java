/*
 * Binds an incoming-ring layout to an observable UserProfile and an online flag. setProfile
 * registers the profile in observer slot 0, so later property changes arrive in onFieldChange. The
 * dirty bits are 0x1 for the profile, 0x2 for online, 0x4 for the name, 0x8 for the country and
 * 0x10 for a full refresh from invalidateAll. executeBindings copies and clears these bits, then
 * updates only the views whose bits are set: visibility from online, the name text, the country
 * text and flag, and the avatar image.
 */
package app.databinding;

import app.billing.gems.SessionManager;
import android.animation.ArgbEvaluator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView;

import app.main.core.module.util.ChatHelper;
import app.util2.ViewAnimations;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class RingBinding extends UserProfileBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 9 to 15 appear in this table. Slots 1 to 8 hold views with binding
        // expressions that are found by tag, and slot 0 is the root, giving 16 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ring_top_bg, 9);
        sViewsWithIds.put(R.id.ring_from, 10);
        sViewsWithIds.put(R.id.ring_price, 11);
        sViewsWithIds.put(R.id.ring_answer_layout, 12);
        sViewsWithIds.put(R.id.ring_answer_anim, 13);
        sViewsWithIds.put(R.id.count_down_time, 14);
        sViewsWithIds.put(R.id.count_down_des, 15);
    }
    // views
    @NonNull
    public final LinearLayout mRoot;

    public RingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private RingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (StateAnimatorRoundedImageView) bindings[5]
            , (View) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (StateAnimatorRoundedImageView) bindings[7]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (View) bindings[9]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.avatarImage.setTag(null);
        this.infoRow.setTag(null);
        this.countryText.setTag(null);
        this.genderIcon.setTag(null);
        this.levelText.setTag(null);
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings includes it, so the
                // first pass updates all views and also runs the one-time image setup.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 56 is unboxed into setOnline's boolean parameter, so it must be a non-null
        // Boolean. Variable 76 must be a UserProfile or null.
        if (56 == variableId) {
            setOnline((java.lang.Boolean) variable);
        }
        else if (76 == variableId) {
            setProfile((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnline(boolean Online) {
        this.online = Online;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setProfile(@Nullable UserProfile Profile) {
        // The profile is registered before it is stored, so the observer moves from any previous
        // profile to this one. Changes to an old profile then no longer mark this binding dirty.
        updateRegistration(0, Profile);
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean online = this.online;
        UserProfile profile = this.profile;
        // 0x12 combines the online bit with the full-refresh bit, and either one means the
        // visibility values must be recomputed.
        long onlineDirtyFlags = dirtyFlags & 0x12L;
        int onlineViewVISIBLEViewGONE;
        int onlineViewGONEViewVISIBLE;

        if (onlineDirtyFlags != 0) {
            if (onlineDirtyFlags != 0) {
                if (online) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                // Worked example: online true gives VISIBLE for the info row and level text and
                // GONE for the cover image; online false swaps them. When neither bit is set the
                // values stay 0, but the same mask guards the setVisibility calls, so those 0
                // values are never applied.
                onlineViewGONEViewVISIBLE = online ? View.GONE : View.VISIBLE;
                onlineViewVISIBLEViewGONE = online ? View.VISIBLE : View.GONE;
        }
        else {
            onlineViewVISIBLEViewGONE = 0;
            onlineViewGONEViewVISIBLE = 0;
        }

        java.lang.String profileName;
        int countryFlagRes;
        java.lang.String countryName;
        // 0x1d is the union of the profile, name, country and refresh bits. Example: a name-only
        // change (0x4) reads the name and leaves the country values empty. The 0x19 block below
        // then does not run, so the country views keep their current content.
        if ((dirtyFlags & 0x1dL) != 0) {
            profileName = (dirtyFlags & 0x15L) != 0 && profile != null ? profile.getName() : null;
            if ((dirtyFlags & 0x19L) != 0) {
                java.lang.String profileCountryCode;
                // A null profile gives a null country code, which is passed to both helpers
                // unchanged.
                if (profile != null) {
                    profileCountryCode = profile.getCountryCode();
                }
                else {
                    profileCountryCode = null;
                }
                countryFlagRes = ChatHelper.getFlagResource(profileCountryCode);
                countryName = TextHelper.getCountryName(profileCountryCode);
            }
            else {
                countryName = null;
                countryFlagRes = 0;
            }
        }
        else {
            countryName = null;
            profileName = null;
            countryFlagRes = 0;
        }

        // One-time setup on a full refresh. Both animated images lose any state-list animator, and
        // the badge image gets a default drawable loaded at a size of at least dp_42. This block
        // comes before the 0x11 block, so the profile avatar load is issued after the default.
        if ((dirtyFlags & 0x10L) != 0) {
            StateAnimatorRoundedImageView actionImage = this.avatarImage;
            ArgbEvaluator argbEvaluator = ViewAnimations.argbEvaluator;
            actionImage.setStateListAnimatorCompat(null);
            this.coverImage.setStateListAnimatorCompat(null);
            ImageView avatar = this.badgeImage;
            ImageViewBindingAdapter.loadImageByResId(avatar, 0,
                    AppCompatResources.getDrawable(avatar.getContext(), R.drawable.match_conn_default_logo), null,
                    ImageSize.createAtLeastSize((int) this.badgeImage.getResources().getDimension(R.dimen.dp_42)), null, null, null,
                    null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.infoRow.setVisibility(onlineViewVISIBLEViewGONE);
            this.levelText.setVisibility(onlineViewVISIBLEViewGONE);
            this.coverImage.setVisibility(onlineViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapter.setText(this.countryText, countryName);
            ImageBindingAdapter.setImageViewResource(this.genderIcon, countryFlagRes);
        }
        // Runs only on a profile change or a full refresh, so a name or country field change does
        // not reload the avatar. A null profile is passed to getProfileAvatar unchanged.
        if ((dirtyFlags & 0x11L) != 0) {
            ImageBindingAdapter.loadCircleImage(this.badgeImage, SessionManager.getProfileAvatar(profile));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextBindingAdapter.setText(this.nameText, profileName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is the profile registration, and changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        UserProfile profile = (UserProfile) object;
        // Field id 0 stands for a change to the whole object, so it marks the profile bit and
        // every profile-derived view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 54) {
            // rebinds the profile name
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        }
        else {
            // Any other property returns false, so no rebind is requested for it.
            if (fieldId != 12) {
                return changed;
            }
            // rebinds the country name and flag
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        }
        return true;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
