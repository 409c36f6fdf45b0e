/*
 * Collects a layout with a content area, title, description, four level images, a badge image and
 * an icon image into the base binding. The one bound value is a click listener on the icon image.
 * setClickListener stores the listener and marks bit 0x1, and invalidateAll marks bit 0x2.
 * executeBindings attaches the current listener whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class LevelBadgeBinding extends ActionBarBinding {

  /**
   * Slots 2 to 9 are found by id; slot 1, the icon image, is found by its binding tag, and slot 0
   * is the root.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.content, 2);
    sViewIdMap.put(R.id.title, 3);
    sViewIdMap.put(R.id.desc, 4);
    sViewIdMap.put(R.id.level_1, 5);
    sViewIdMap.put(R.id.level_2, 6);
    sViewIdMap.put(R.id.level_3, 7);
    sViewIdMap.put(R.id.level_4, 8);
    sViewIdMap.put(R.id.iv_badge, 9);
  }
  // views
  @NonNull
  public final ConstraintLayout mRootLayout;
  /**
   * All bits stay set until the constructor's invalidateAll narrows the flags to 0x2.
   */
  public long mDirtyFlags = -1L;

  public LevelBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIdMap));
  }

  private LevelBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Arguments follow the base constructor's order, so slot 2 comes first and slot 3 last.
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[2], (TextView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (TextView) bindings[3]);
    // Only the icon image is bound, so only its binding tag needs clearing.
    iconImage.setTag(null);
    this.mRootLayout = (ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    boolean value = true;
    // Only variable id 57 is accepted, and its value must be a View.OnClickListener or null.
    if (57 == variableSet) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else {
      value = false;
    }
    return value;
  }

  @Override
  public void setClickListener(
      @Nullable android.view.View.OnClickListener clickListener) {
    // Stores the listener before marking the flag so the rebind reads the new value.
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long DIRTY_REF_0 = 0;
    synchronized (this) {
      DIRTY_REF_0 = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Mask 0x3 covers both a new listener (0x1) and a full refresh (0x2), so the first rebind
    // after construction also attaches it.
    boolean DIRTY_REF_1 = (DIRTY_REF_0 & 0x3L) != 0;
    android.view.View.OnClickListener DIRTY_REF_2 = clickListener;
    if (DIRTY_REF_1) {
      // A null listener is passed through as it is, which removes any earlier listener from the
      // icon.
      this.iconImage.setOnClickListener(DIRTY_REF_2);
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
    // No observable fields are tracked, so this never requests a rebind.
    switch (localFieldId) {
    }
    return false;
  }
}
