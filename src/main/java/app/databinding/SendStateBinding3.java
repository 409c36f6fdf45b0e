/*
 * Binds a FrameLayout message-state view to two variables: a CardMessage (id 50) and a content
 * string (id 30). Each setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears the bits, loads the message's url into the status icon
 * and the content string as a circular avatar, and does each only when its bit or the
 * invalidate-all bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.chat.message.model.CardMessage;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class SendStateBinding3 extends MessageStateBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the send-state view is looked up by id; slots 1 and 2 are found through their binding
    // tags.
    sViewsWithIds.put(R.id.send_state, 3);
  }

  // views
  public final FrameLayout container;

  public SendStateBinding3(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private SendStateBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SendStateView) bindings[3]
        , (ImageView) bindings[1]
        , (RoundedImageView) bindings[2]
        );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.statusIcon.setTag(null);
    this.avatar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, and it matches both masks in executeBindings, so both
        // images load.
        mDirtyFlags = 4;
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
      // The message is stored directly rather than through a setter, but it goes through the same
      // bit, notification and rebind steps as setContent.
      this.message = (CardMessage) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(50);
      super.requestRebind();
    }
    else if (30 == variableId) {
      setContent((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(java.lang.String Content) {
    this.content = Content;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CardMessage message = this.message;
    java.lang.String content = this.content;
    java.lang.String messageUrl = null;

    // 0x5 matches a changed message (0x1) or a full refresh (0x4); a null message loads a null url
    // into the icon.
    if ((dirtyFlags & 0x5L) != 0) {



        if (message != null) {
          // read message.url
          messageUrl = message.url;
        }
    }

    if ((dirtyFlags & 0x5L) != 0) {
      ImageBindingAdapter.loadCategoryIcon(this.statusIcon, messageUrl);
    }
    // 0x6 matches a changed content (0x2) or a full refresh. After only setContent the flags are
    // 0x2: 0x2 & 0x5 is 0, so the icon stays, and 0x2 & 0x6 is 2, so the avatar reloads.
    if ((dirtyFlags & 0x6L) != 0) {
      ImageBindingAdapter.loadCircleImage(this.avatar, content);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L)message
      flag 1 (0x2L)content
      flag 2 (0x4L)invalidate all
    flag mapping end*/
}
