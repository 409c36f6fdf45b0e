/*
 * Binds a layout whose root ConstraintLayout includes a toolbar-title layout as a nested
 * ToolbarTitleBinding, and it has no variables of its own. The constructor maps both views,
 * registers the nested binding, then calls invalidateAll so the first frame gets bound.
 * invalidateAll, hasPendingBindings and executeBindings each pass the work on to the nested
 * binding as well, and mDirtyFlags records whether the nested binding changed or a full refresh
 * was asked for.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class BillingProgressBinding extends SingleViewBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Sized for the two mapped views; slot 0, the root, carries one include whose binding lands at
    // index 1 of the bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"layout_billing_progress"},
            new int[] {1},
            new int[] {R.layout.layout_billing_progress});
  }

  // views
  public final ConstraintLayout rootLayout;

  public BillingProgressBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }
  private BillingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ToolbarTitleBinding) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    if (this.content != null) {
      // Registering the included binding makes it part of this one, so executeBindingsOn below
      // drives its refresh.
      setContainedBinding(this.content);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh, and the assignment replaces the all-ones start value.
        mDirtyFlags = 2;
    }
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (content.hasPendingBindings()) {
        return true;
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
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included toolbar binding; only fieldId 0, meaning all properties,
        // marks it dirty with bit 0x1.
        return onChangeContent((ToolbarTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContent(ToolbarTitleBinding content, int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(content);
    // batch finished
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L)content
    flag mapping end*/
}
