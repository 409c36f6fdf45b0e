/*
 * Collects the views of a layout with a title bar, a back button and several coin texts, and hands
 * them to the base binding. No view in it is driven by a bound expression. setVariable keeps
 * nothing, and executeBindings only clears the dirty flags, so a rebind leaves every view as it
 * was. All views are located once, in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class CoinRechargeBinding extends ProfileHeaderBinding {

  /**
   * Slots 1 to 7 are all found by view id; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.title_bar, 1);
    sViewIdMap.put(R.id.back, 2);
    sViewIdMap.put(R.id.coin_vip, 3);
    sViewIdMap.put(R.id.coin_number, 4);
    sViewIdMap.put(R.id.reward_coin, 5);
    sViewIdMap.put(R.id.coin_price, 6);
    sViewIdMap.put(R.id.container, 7);
  }
  // views
  @NonNull
  public final LinearLayout mRootLayout;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 and
   * schedules a rebind.
   */
  public long mDirtyFlags = -1L;

  public CoinRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdMap));
  }

  private CoinRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // The casts are ordered to match the base constructor's parameters, not the slot numbers, so
    // any change to either side must keep them aligned.
    super(bindingComponent, root, 0,
        (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[7], (TextView) bindings[5], (ConstraintLayout) bindings[1]);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Lets this binding be retrieved from the root view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as handled without storing a value, so no variable changes what the layout
    // shows.
    int variableSet = variableId;
    boolean value = true;
    return value;
  }

  @Override
  public void executeBindings() {
    // Taking and zeroing the flags under the lock is the whole rebind; afterwards
    // hasPendingBindings returns false.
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
    // No observable fields are registered here, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }
}
