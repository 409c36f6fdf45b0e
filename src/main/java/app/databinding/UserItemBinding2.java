/*
 * Collects a list-item layout of an avatar, a VIP mark, a name, a coin text, a video state and a
 * last-time text into the base binding. The item's container is the root FrameLayout, passed to
 * the base as slot 0. setVariable accepts a VideoHistoryItem under id 52 but does not store it.
 * executeBindings only clears the dirty flags, so no view is updated by a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import video.history.ui.VideoHistoryItem;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class UserItemBinding2 extends ProfileInfoBinding {

  /**
   * Slots 1 to 6 are located by view id; slot 0 is the root.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.riv, 1);
    sViewIdMap.put(R.id.vip_logo, 2);
    sViewIdMap.put(R.id.user_name, 3);
    sViewIdMap.put(R.id.tv_coins, 4);
    sViewIdMap.put(R.id.video_state, 5);
    sViewIdMap.put(R.id.last_time, 6);
  }
  /**
   * -1 lasts only until the constructor's invalidateAll sets the flags to 0x2.
   */
  public long mDirtyFlags = -1L;

  public UserItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
  }

  private UserItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // The base constructor's order differs from the slot numbers, for example slot 6 comes second
    // and slot 1 third.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[0], (TextView) bindings[6], (RoundedImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[2]);
    // The root is the only view with a binding tag to clear.
    this.container.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    boolean value = true;
    // The cast still fails with ClassCastException for a value that is not a VideoHistoryItem. The
    // reference is then dropped, and the method returns true.
    if (52 == variableSet) {
      VideoHistoryItem model = (VideoHistoryItem) variable;
    } else {
      value = false;
    }
    return value;
  }

  @Override
  public void executeBindings() {
    // Reading and zeroing the flags under the lock is the only effect of a rebind.
    long DIRTY_REF_0 = 0;
    synchronized (this) {
      DIRTY_REF_0 = mDirtyFlags;
      mDirtyFlags = 0;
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change is acted on.
    switch (localFieldId) {
    }
    return false;
  }
}
