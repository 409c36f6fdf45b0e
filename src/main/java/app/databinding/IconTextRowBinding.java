/*
 * Collects a row layout of a left icon, left and right texts and a right icon into the base
 * binding. No view is bound to an expression. The constructor locates the views, tags the root
 * with this binding and schedules one rebind. That rebind, like any later one, only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class IconTextRowBinding extends ItemInfoBinding {

  /**
   * All four child views are found by id in slots 1 to 4; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.iv_icon, 1);
    sViewIdMap.put(R.id.tv_left, 2);
    sViewIdMap.put(R.id.tv_right, 3);
    sViewIdMap.put(R.id.iv_right, 4);
  }
  // views
  @NonNull
  public final LinearLayout mRootLayout;
  /**
   * Holds -1 only until invalidateAll in the constructor sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public IconTextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIdMap));
  }

  private IconTextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Slots are passed in the base constructor's order: 1, 4, 2, 3.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    // Every id is reported as handled and nothing is stored.
    boolean value = true;
    return value;
  }

  @Override
  public void executeBindings() {
    // The flags are cleared but no view reads them.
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so nothing can call for a rebind.
    switch (localFieldId) {
    }
    return false;
  }
}
