/*
 * Binds a sent-message row: a time text with a send bubble background, a circular avatar and a
 * SendStateView. setMessageText and setVariable record an avatar URL or a message, set their dirty
 * bits and request a rebind. executeBindings reads both values, clears the flags and updates only
 * the views whose masks match. The message is not observed, so edits inside it show only when a
 * message is set again or the binding is invalidated.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.model.BaseTranslatableMessage;
import app.util2.AppUtils;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class SendStateBinding4 extends MessageItemBinding2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the send-state view has an id; slots 1 and 2 are the tagged time text and avatar, whose
    // tags the constructor clears.
    sViewsWithIds.put(R.id.send_state, 3);
  }

  public final FrameLayout rootFrame;

  // 0x1: avatar url; 0x2: item; 0x4: full rebind
  public long mDirtyFlags = -1L;

  public SendStateBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SendStateBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (SendStateView) bindings[3], (TextView) bindings[1], (RoundedImageView) bindings[2]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.timeText.setTag(null);
    this.avatar.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The avatar url is held in the messageText field set by setMessageText.
    String avatarUrl = messageText;
    BaseTranslatableMessage message = item;
    String messageDurationText = null;
    long rtlFlags = dirtyFlags & 4L;
    if (rtlFlags != 0L && rtlFlags != 0L) {
      dirtyFlags |= AppUtils.isRtlLayout() ? 16L : 8L;
    }
    // Mask 6 covers the item bit 0x2 and the full-rebind bit 0x4; with no message the text stays
    // null and is still pushed to timeText.
    long messageFlags = 6L & dirtyFlags;
    if (messageFlags != 0L && message != null) {
      messageDurationText = message.text;
    }
    // The bubble direction is set only on a full rebind, using AppUtils.isRtlLayout at that
    // moment.
    if ((4L & dirtyFlags) != 0L) {
      TextView timeText = this.timeText;
      Context context;
      int backgroundRes;
      if (AppUtils.isRtlLayout()) {
        context = this.timeText.getContext();
        backgroundRes = R.drawable.bubble_send_rtl;
      } else {
        context = this.timeText.getContext();
        backgroundRes = R.drawable.bubble_send;
      }
      ViewBindingAdapter.setBackground(timeText, AppCompatResources.getDrawable(context, backgroundRes));
    }
    if (messageFlags != 0L) {
      TextBindingAdapter.setText(this.timeText, messageDurationText);
    }
    // Mask 5 is avatar bit 0x1 or full rebind 0x4. For example, setVariable(50, message) sets 0x2;
    // 0x2 & 5 = 0, so the text is updated but the avatar is not reloaded.
    if ((dirtyFlags & 5L) != 0L) {
      ImageBindingAdapter.loadCircleImage(this.avatar, avatarUrl);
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
      // 4 is the full-rebind bit, so the next pass sets the background, the text and the avatar.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setMessageText(String AvatarUrl) {
    this.messageText = AvatarUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 30 matches the id setVariable uses for this setter.
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      if (30 == variableId) {
        setMessageText((String) variable);
      }
      else {
        // Id 50 stores the message directly rather than through a setter; any other id returns
        // false without changing state.
        if (50 != variableId) {
          return false;
        }
        this.item = (BaseTranslatableMessage) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        requestRebind();
      }
    return true;
  }
}
