/*
 * Binds a LinearLayout with a description text, an ll_ok LinearLayout, a tv_try TextView and a
 * loading ImageView, with no variables or bound expressions. The constructor finds the four views
 * by id into slots 1 to 4 of a five-slot array, passes them to the superclass, and schedules a
 * first bind. The one dirty bit is set by invalidateAll and cleared by executeBindings, which
 * updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class RetryLoadingBinding extends ItemRowBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.des, 1);
    sViewsWithIds.put(R.id.ll_ok, 2);
    sViewsWithIds.put(R.id.tv_try, 3);
    sViewsWithIds.put(R.id.loading, 4);
  }

  // views
  public final LinearLayout rootLayout;

  public RetryLoadingBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private RetryLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes these as des, ll_ok, loading and tv_try, so slots 4 and 3 are passed in
    // the reverse of their id order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        );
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
