/*
 * Binds a FrameLayout dialog with a goddess_bg image and five TextViews for the title, two
 * descriptions, recharge and close, with no variables or bound expressions. The constructor finds
 * the six views by id into slots 1 to 6 of a seven-slot array, passes them to the superclass in
 * its parameter order, and schedules a first bind. The one dirty bit is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which binds nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class GoddessDialogBinding extends GoddessBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.goddess_title, 1);
    sViewsWithIds.put(R.id.friend_sub_des, 2);
    sViewsWithIds.put(R.id.friend_des, 3);
    sViewsWithIds.put(R.id.tv_recharge, 4);
    sViewsWithIds.put(R.id.tv_close, 5);
    sViewsWithIds.put(R.id.goddess_bg, 6);
  }

  // views
  public final FrameLayout rootLayout;

  public GoddessDialogBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private GoddessDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: the superclass receives slot 3 (friend_des) first
    // and slot 6, the goddess_bg ImageView, third.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L)true
    flag mapping end*/
}
