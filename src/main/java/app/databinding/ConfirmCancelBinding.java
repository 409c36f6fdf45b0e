/*
 * Binds a confirm/cancel button row under a LinearLayout root, with no variables and no observed
 * fields. The public constructor maps the view tree into a three-slot array. The private one
 * passes the buttons to DualButtonBinding and tags the root with this binding. Its closing
 * invalidateAll queues a first rebind, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ConfirmCancelBinding extends DualButtonBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_confirm, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ConfirmCancelBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 for the root, 1 and 2 for the ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ConfirmCancelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (tv_cancel) is passed ahead of slot 1 (tv_confirm), so this argument order decides
    // which superclass field gets which button.
    super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id is reported as handled and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }
}
