/*
 * Binds a UserProfile to an avatar, a follow button and two text views. The profile is registered
 * as observable field 0, so its change notifications reach onFieldChange and set dirty bits. Bit
 * 0x1 means a new or wholly changed profile, bit 0x4 means profile field 12 changed, and bit 0x8
 * means a full refresh. executeBindings recomputes and applies only the values that depend on the
 * bits set, so a change to field 12 alone updates only the country text.
 */
package app.databinding;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

import app.billing.gems.SessionManager;
import app.util2.ViewAnimations;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class UserProfileBinding3 extends ProfileActionBinding {

  // views
  @NonNull
  public final FrameLayout mRootLayout;
  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x8.
   */
  public long mDirtyFlags = -1L;

  public UserProfileBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots and no id map: slot 0 is the root and slots 1 to 4 are the four bound views, all
    // found by binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private UserProfileBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // The 1 tells the base binding to reserve one observable slot, the one used by
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1,
        (RoundedImageView) bindings[1], (StateAnimatorButton) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
    this.avatar.setTag(null);
    this.followButton.setTag(null);
    this.nameText.setTag(null);
    this.bioText.setTag(null);
    this.mRootLayout = (FrameLayout) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    boolean value = true;
    // Id 76 goes through setUserProfile so the profile's observer registration is updated too.
    if (76 == variableSet) {
      setUserProfile((com.galtavik.happy.model.UserProfile) variable);
    } else if (34 == variableSet) {
      ((Boolean) variable).booleanValue();
    } else {
      value = false;
    }
    return value;
  }

  @Override
  public void setUserProfile(
      @Nullable com.galtavik.happy.model.UserProfile userProfile) {
    // Registering first moves the change listener from the previous profile to the new one before
    // the field is replaced.
    updateRegistration(0, userProfile);
    this.userProfile = userProfile;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    java.lang.String userNameurl = null;
    java.lang.String avatarUrl = null;
    java.lang.String countryTitle = null;
    long DIRTY_REF_0 = 0;
    synchronized (this) {
      DIRTY_REF_0 = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galtavik.happy.model.UserProfile userProfile = this.userProfile;
    // Mask 0xd is 0x1, 0x4 or 0x8. Within it, mask 0x9 leaves out field-12 changes, so the display
    // name and avatar are recomputed only for a new profile or a full refresh.
    if ((DIRTY_REF_0 & 0xdL) != 0) {
      if ((DIRTY_REF_0 & 0x9L) != 0) {
        userNameurl = TextHelper.formatDisplayName(userProfile);
        avatarUrl = SessionManager.getProfileAvatar(userProfile);
      }
      // A null profile passes a null country code to getCountryName.
      countryTitle = TextHelper.getCountryName(userProfile != null ? userProfile.getCountryCode() : null);
    }
    if ((DIRTY_REF_0 & 0x9L) != 0) {
      // Uses the default logo drawable as the placeholder and asks for an image at least as large
      // as the dp_120 dimension in pixels.
      ImageViewBindingAdapter.loadImage(this.avatar, avatarUrl, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.match_conn_default_logo), null, ImageSize.createAtLeastSize(((int) this.avatar.getResources().getDimension(R.dimen.dp_120))), null, null, null, null);
      // The formatted display name is shown in bioText, not nameText.
      TextBindingAdapter.setText(this.bioText, userNameurl);
    }
    // Only a full refresh (0x8) reaches here, so the follow button's state list animator is
    // cleared once after each invalidateAll.
    if ((DIRTY_REF_0 & 0x8L) != 0) {
      ArgbEvaluator evaluator = ViewAnimations.argbEvaluator;
      this.followButton.setStateListAnimatorCompat(null);
    }
    if ((DIRTY_REF_0 & 0xdL) != 0) {
      // The country name is shown in nameText, and it is rewritten on any of the three bits.
      TextBindingAdapter.setText(this.nameText, countryTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registered observable, the current profile.
    switch (localFieldId) {
      case 0: {
        return onChangeUserProfile((com.galtavik.happy.model.UserProfile) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeUserProfile(com.galtavik.happy.model.UserProfile UserProfile, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the library's all-properties notification; it is treated like a new profile
      // and sets 0x1.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      // A change to field 12 sets only 0x4. Per executeBindings, that recomputes the country text
      // and nothing else.
      case 12: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    // Any other field id is ignored, and returning false requests no rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 forces every branch in executeBindings: mask 0xd, mask 0x9 and the 0x8-only animator
      // reset all match.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
