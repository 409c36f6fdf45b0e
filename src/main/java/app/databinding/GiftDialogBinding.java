/*
 * Collects the views of a dialog layout with a tab bar, a right-to-left aware view pager, a coin
 * text, close and recharge buttons and a fragment container, and passes them to the base binding.
 * No expression is bound. A rebind only clears mDirtyFlags, and setVariable stores nothing. The
 * root FrameLayout itself serves as rootContainer, so this class keeps no separate root field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public class GiftDialogBinding extends GiftDialogBindingBase {

  /**
   * Slots 1 to 9 are looked up by view id; slot 0 is the root.
   */
  public static final SparseIntArray sViewIdMap;
  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.cl_container, 1);
    sViewIdMap.put(R.id.tv_chat_gift_hint, 2);
    sViewIdMap.put(R.id.tab_layout, 3);
    sViewIdMap.put(R.id.view_pager, 4);
    sViewIdMap.put(R.id.btm_layout, 5);
    sViewIdMap.put(R.id.tv_coins, 6);
    sViewIdMap.put(R.id.btn_close, 7);
    sViewIdMap.put(R.id.btn_recharge, 8);
    sViewIdMap.put(R.id.fmt_container, 9);
  }
  /**
   * Every bit is set until the constructor's invalidateAll resets the flags to 0x1.
   */
  public long mDirtyFlags = -1L;

  public GiftDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIdMap));
  }

  private GiftDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // The argument order follows the base constructor, so slot numbers jump around, for example
    // slot 5 first and slot 0 sixth.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[5], (ImageButton) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[1], (FrameLayout) bindings[9], (FrameLayout) bindings[0], (TabLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (RtlViewPager) bindings[4]);
    // The root is the only view whose binding tag needs clearing, because the other nine are found
    // through sViewIdMap.
    this.rootContainer.setTag(null);
    // Storing the binding on the root under the library's dataBinding id is what lets it be found
    // from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int variableSet = variableId;
    // Returns true for any id and keeps no value.
    boolean value = true;
    return value;
  }

  @Override
  public void executeBindings() {
    // Nothing in the layout depends on the flags, so they are only cleared.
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
    // With no observed fields there is never a change to react to.
    switch (localFieldId) {
    }
    return false;
  }
}
