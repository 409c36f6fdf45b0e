/*
 * Binds a chat gift bubble to a MediaMessage, which is set through setVariable id 50 or through
 * setUser. setUser and the field-change callbacks OR bits into mDirtyFlags, and executeBindings
 * copies and clears them under the lock, then updates only the views whose masks match. The
 * message's sent flag chooses which of the name text and the gift image is visible, and its url
 * feeds the badge image while its path goes to the time text. The layout direction picks the
 * bubble background, and ChatManager's last selection picks the avatar source.
 */
package app.databinding;

import app.billing.gems.SessionManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.ChatManager;
import app.chat.message.model.MediaMessage;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class GiftBubbleBinding extends UserCardBinding4 {
  // views
  public final FrameLayout rootLayout;

  public final ImageView giftImage;

  public GiftBubbleBinding(DataBindingComponent bindingComponent, View root) {
     // Seven slots with no id map: every view is located through the binding tags in the layout,
     // and the constructor clears each tag once it has been read.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }
  private GiftBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (TextView) bindings[5]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (RoundedImageView) bindings[1]
        );
    this.nameText.setTag(null);
    this.container.setTag(null);
    this.badge.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.giftImage = (ImageView) bindings[6];
    this.giftImage.setTag(null);
    this.timeText.setTag(null);
    this.avatar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidate-all bit; it matches every mask in executeBindings, so each view is
        // rebound.
        mDirtyFlags = 8;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (50 == variableId) {
      setUser((MediaMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(MediaMessage User) {
    this.user = User;
    synchronized(this) {
      // Bit 0x4 marks the message as changed; notifyPropertyChanged(50) informs observers of this
      // binding, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local fields 0 and 1 report changes of observed UserProfile objects; only fieldId 0,
      // meaning all properties, marks them dirty.
      case 0 :
        return onChangeUserUserProfile((UserProfile) object, fieldId);
      case 1 :
        return onChangeUserGift((UserProfile) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserUserProfile(UserProfile UserUserProfile, int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeUserGift(UserProfile UserGift, int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means bits set by a setter during this pass stay for the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MediaMessage user = this.user;
    if ((dirtyFlags & 0x8L) != 0) {
        // read AppUtils.isRtlLayout()
        if(AppUtils.isRtlLayout()) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
    }
    UserProfile userProfile = null;
    java.lang.String userNick = null;
    boolean userSend=false;
    int bindStateView = 0;
    int bindStateContainer = 0;
    java.lang.String userUrl = null;

    // 0xc matches a new message (0x4) or a full refresh (0x8). For example, after only setUser the
    // flags are 0x4, so these views update, while the background (0x8) and the avatar (0x9) are
    // left as they are.
    if ((dirtyFlags & 0xcL) != 0) {



        // With a null message, the url and path stay null and the sent flag stays false, so the
        // name text shows and the gift image hides.
        if (user != null) {
          // read user
          userNick = user.path;
          userUrl = user.url;
          userSend = user.isSent;
        }
    if((dirtyFlags & 0xcL) != 0) {
        if(userSend) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
    }
        // read user.send ? View.GONE : View.VISIBLE
        bindStateView = userSend ? View.GONE : View.VISIBLE;
        // read user.send ? View.VISIBLE : View.GONE
        bindStateContainer = userSend ? View.VISIBLE : View.GONE;
    }
    // 0x9 matches a change of local field 0 or a full refresh; either one reloads the avatar.
    if ((dirtyFlags & 0x9L) != 0) {
        // read ChatManager.getInstance().lastSelection == null
        if(ChatManager.getInstance().lastSelection == null) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }

    if ((dirtyFlags & 0xcL) != 0) {
      this.nameText.setVisibility(bindStateView);
      ImageBindingAdapter.loadGiftCircleImage(this.badge, userUrl);
      this.giftImage.setVisibility(bindStateContainer);
      TextBindingAdapter.setText(this.timeText, userNick);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // RTL layouts take the _rtl bubble drawable; any other layout takes the plain one.
      ViewBindingAdapter.setBackground(this.container, AppCompatResources.getDrawable(this.container.getContext(), AppUtils.isRtlLayout() ? R.drawable.bubble_receiver_askfor_rtl : R.drawable.bubble_receiver_askfor));
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // With a last selection, the avatar comes from that selection's profile; without one, the
      // local userProfile value is passed instead.
      ImageBindingAdapter.loadCircleImage(this.avatar, SessionManager.getProfileAvatar(!(ChatManager.getInstance().lastSelection != null) ? userProfile : ChatManager.getInstance().lastSelection.profile));
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L)local field 0
      flag 1 (0x2L)local field 1
      flag 2 (0x4L)mUser
      flag 3 (0x8L)invalidate all
    flag mapping end*/
}
