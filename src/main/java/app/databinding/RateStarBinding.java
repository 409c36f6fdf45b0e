/*
 * Binds a LinearLayout with two TextViews, found by the ids next_time and rate_star, and no
 * variables or bound expressions. The constructor maps them into slots 1 and 2 of a three-slot
 * array, passes next_time first to the superclass, and schedules a first bind. Only one dirty bit
 * exists: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class RateStarBinding extends TwoTextBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.next_time, 1);
    sViewsWithIds.put(R.id.rate_star, 2);
  }

  // views
  public final LinearLayout rootLayout;

  public RateStarBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private RateStarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Slot 0 is the root; setRootTag below then tags the root with this binding so that the
    // binding can be found again from the view.
    this.rootLayout = (LinearLayout) bindings[0];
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
