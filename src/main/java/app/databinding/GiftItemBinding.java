/*
 * Binds a gift chat item: a bubble background on a ConstraintLayout, a circular gift image and a
 * circular profile photo. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes just the
 * views whose masks match. The gift comes from the item field, while the photo is read from
 * ChatManager's current lastSelection each time it is bound.
 */
package app.databinding;

import app.billing.gems.SessionManager;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.ChatManager;
import app.util2.AppUtils;
import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class GiftItemBinding extends ProfileItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the description text has an id; slots 1 to 3 are views found through their layout tags,
    // which the constructor clears.
    sViewsWithIds.put(R.id.tv_gift_desc, 4);
  }

  public final FrameLayout rootFrame;

  // 0x1, 0x2: observed user profiles; 0x4: gift; 0x8: full rebind
  public long mDirtyFlags = -1L;

  public GiftItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives the two observable slots, ids 0 and 1, that onFieldChange
    // dispatches on.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (RoundedImageView) bindings[1]);
    this.rootLayout.setTag(null);
    this.avatarImage.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.photo.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshotting and zeroing under the lock means changes landing during binding set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TranslatableMediaMessage gift = this.item;
    long profileFlags = dirtyFlags & 0xaL;
    if (profileFlags != 0L && profileFlags != 0L) {
      dirtyFlags |= ChatManager.getInstance().lastSelection == null ? 128L : 64L;
    }
    long rtlFlags = dirtyFlags & 8L;
    if (rtlFlags != 0L && rtlFlags != 0L) {
      dirtyFlags |= AppUtils.isRtlLayout() ? 32L : 16L;
    }
    UserProfile profile = null;
    // Mask 0xc matches the gift bit 0x4 or the full-rebind bit 0x8; a null gift yields a null
    // thumbnail URL for the image loader.
    long giftFlags = 0xcL & dirtyFlags;
    String giftThumbnailUrl = giftFlags != 0L && gift != null ? gift.thumbnailUrl : null;
    // The RTL or LTR bubble is chosen only on a full rebind (0x8), so a direction change after
    // that is not reapplied until invalidateAll runs again.
    if ((8L & dirtyFlags) != 0L) {
      ConstraintLayout rootLayout = this.rootLayout;
      Context context;
      int backgroundRes;
      if (AppUtils.isRtlLayout()) {
        context = this.rootLayout.getContext();
        backgroundRes = R.drawable.bubble_receiver_askfor_rtl;
      } else {
        context = this.rootLayout.getContext();
        backgroundRes = R.drawable.bubble_receiver_askfor;
      }
      ViewBindingAdapter.setBackground(rootLayout, AppCompatResources.getDrawable(context, backgroundRes));
    }
    if (giftFlags != 0L) {
      ImageBindingAdapter.loadGiftCircleImage(this.avatarImage, giftThumbnailUrl);
    }
    // Mask 0xa is profile bit 0x2 or full rebind 0x8. For example, setItem alone sets 0x4; 0x4 &
    // 0xa = 0, so the photo is left as is. With no lastSelection, the local profile, still null,
    // is passed on.
    if ((dirtyFlags & 0xaL) != 0L) {
      ImageBindingAdapter.loadCircleImage(this.photo, SessionManager.getProfileAvatar(ChatManager.getInstance().lastSelection != null ? ChatManager.getInstance().lastSelection.profile : profile));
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
  public void invalidateAll() {
    synchronized(this) {
      // 8 is the full-rebind bit, so the next executeBindings runs all three view updates.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMGiftExtraUserProfile((UserProfile) object, fieldId);
      case 1 :
        return onChangeMGiftExtraUserProfile1((UserProfile) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMGiftExtraUserProfile(UserProfile MGiftExtraUserProfile, int fieldId) {
    // fieldId 0 is the data-binding id for a change to the whole object; a change to any single
    // property returns false and dirties nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeMGiftExtraUserProfile1(UserProfile MGiftExtraUserProfile, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void setItem(TranslatableMediaMessage Gift) {
    this.item = Gift;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // 50 is the same variable id that setVariable routes to this setter.
    notifyPropertyChanged(50);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Any other id returns false and leaves the binding untouched; a value of the wrong type
      // fails the cast with ClassCastException.
      if (50 == variableId) {
        setItem((TranslatableMediaMessage) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
}
