/*
 * Binds a content LinearLayout and a close ImageView inside a FrameLayout root; there are no
 * variables to push into the views. The constructor chain maps three slots and forwards the
 * content and close views to IconBinding. It then clears the root's plain tag, stores this binding
 * in the root's dataBinding tag and calls invalidateAll, whose rebind simply resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ContentCloseBinding extends IconBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
  }

  public final FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ContentCloseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ContentCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the view's plain tag once mapping has read it, so the view carries no tag value of
    // its own afterward.
    this.rootLayout.setTag(null);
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
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: no observable fields are registered, so the flag only changes through
    // invalidateAll and executeBindings.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
