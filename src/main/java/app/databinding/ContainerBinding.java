/*
 * Binds a layout that has no variables. It maps the top LinearLayout and one container
 * LinearLayout, registers itself on the root view and keeps only a dirty flag that marks a pending
 * rebind. executeBindings has nothing to apply, so each rebind just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ContainerBinding extends LinearRootBinding {
  /**
   * Maps the ll_container id to slot 1 of the bindings array; slot 0 holds the top LinearLayout,
   * hence the count of 2 passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.live.veegopro.chat.R.id.ll_container, 1);
  }
  // views
  public final android.widget.LinearLayout containerLayout;

  public ContainerBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings runs before the private constructor, so both views are already resolved when the
    // superclass receives them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    // Storing the binding under the dataBinding tag lets it be found again from the root view;
    // invalidateAll then schedules the first rebind.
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
        // 0x1 is the only bit this binding uses, so any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1l;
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
