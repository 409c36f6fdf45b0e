/*
 * Binds a FrameLayout dialog with a title, content text, a Button and a close ImageView, with no
 * variables or bound expressions. The constructor finds the four views by id into slots 1 to 4 of
 * a five-slot array, hands them to the superclass in the order its constructor takes them, and
 * then schedules a first bind. invalidateAll sets the single dirty bit, and hasPendingBindings
 * reports it until executeBindings clears it, which is all executeBindings does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class GetCoinsDialogBinding extends ButtonCardBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.get_coins, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
  }

  // views
  public final FrameLayout rootLayout;

  public GetCoinsDialogBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private GetCoinsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the slot numbers in sViewsWithIds; for example slot 3 is get_coins,
    // passed as the Button, and slot 4 is iv_close, passed as the ImageView.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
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
