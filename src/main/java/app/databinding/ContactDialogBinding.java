/*
 * Binds a dialog whose root FrameLayout holds a shadow view, a button frame and a contact text,
 * without variables or observed fields. Construction maps four view slots, gives slots 2, 1 and 3
 * to EmptyStateBinding, registers this binding on the root's tag and schedules one rebind. After
 * that, the dirty flag is the only state that changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class ContactDialogBinding extends EmptyStateBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.shadow, 1);
    sViewsWithIds.put(R.id.fl_btn, 2);
    sViewsWithIds.put(R.id.tv_contact, 3);
  }

  public final FrameLayout rootLayout;

  /**
   * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll sets 1;
   * executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public ContactDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ContactDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[2], (View) bindings[1], (TextView) bindings[3]);
    this.rootLayout = (FrameLayout) bindings[0];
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
    // Nothing is observed (local field count 0), so no change notice can mark the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
