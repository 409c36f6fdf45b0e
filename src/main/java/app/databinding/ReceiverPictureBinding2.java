/*
 * Binds a picture item whose only variable is a checked flag. setChecked records the flag and asks
 * for a rebind, and executeBindings turns it into visibility for two views: when checked, the name
 * is shown and iconBadge hidden, otherwise the reverse. The constructor maps six views, passes
 * five of them to AvatarBinding6, keeps the root FrameLayout itself and queues a full rebind, so
 * the first pass already reflects the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ReceiverPictureBinding2 extends AvatarBinding6 {
  /**
   * Slots 3 to 5 are found by id and slots 0 to 2 are tagged views, which gives the total of 6
   * passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.live.veegopro.chat.R.id.user_icon, 3);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.pic_frame, 4);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.receiver_picture, 5);
  }
  // views
  public final android.widget.FrameLayout mboundView0;

  public ReceiverPictureBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ReceiverPictureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (com.galtavik.happy.ui.widgets.MultiLayerImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[3]
        );
    this.iconBadge.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit; 0x1 belongs to the checked variable.
        mDirtyFlags = 0x2l;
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
    // Id 35 is the checked variable and any other id returns false; a null value throws
    // NullPointerException when it is unboxed to boolean.
    if (35 == variableId) {
      setChecked((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      // The bit is set before notifying and requesting the rebind, so the pass that runs sees the
      // change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared in one locked step, so a setChecked that arrives mid-pass
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    boolean checked = mChecked;
    int iconVisibility = 0;
    int nameVisibility;
    // Mask 0x3 covers the checked bit and the full-invalidation bit. Example: checked true gives
    // nameVisibility 0 (VISIBLE) and iconVisibility 8 (GONE); false gives 8 and 0.
    if ((dirtyFlags & 0x3L) != 0L) {
      if (checked) {
        dirtyFlags |= 0x8L | 0x20L;
      } else {
        dirtyFlags |= 0x4L | 0x10L;
      }
      // checked shows the name and hides the icon frame
      nameVisibility = checked ? 0 : 8;
      if (checked) {
        iconVisibility = 8;
      }
    } else {
      // This only satisfies definite assignment; the views are written solely under the same 0x3
      // mask, so this value is never applied.
      nameVisibility = 0;
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      this.iconBadge.setVisibility(iconVisibility);
      this.name.setVisibility(nameVisibility);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
