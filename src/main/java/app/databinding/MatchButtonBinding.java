/*
 * Binds a layout with a ConstraintLayout root, a match_bg image and a btn_match image, and has no
 * variables. Construction maps the three views, hands them to ImagePairBinding2, registers the
 * binding on the root view and requests a first rebind. After that the only state is one dirty
 * flag, and executeBindings clears it because there is nothing to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MatchButtonBinding extends ImagePairBinding2 {
  /**
   * Slots 1 and 2 come from view ids and slot 0 is the tagged root, so mapBindings is asked for 3
   * views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.live.veegopro.chat.R.id.match_bg, 1);
    sViewsWithIds.put(com.live.veegopro.chat.R.id.btn_match, 2);
  }

  public MatchButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private MatchButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass constructor: btn_match from slot 2, then match_bg from slot
    // 1, then the root layout from slot 0.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.root.setTag(null);
    // Registering the binding under the dataBinding tag lets it be looked up from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock the writers use, so a rebind requested on another thread
    // is seen.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
