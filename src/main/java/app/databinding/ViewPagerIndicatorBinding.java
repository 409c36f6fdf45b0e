/*
 * Binds a FrameLayout holding an RtlViewPager and a CircleIndicator, with no variables or bound
 * expressions. The constructor finds both by id into slots 1 and 2 of a three-slot array, gives
 * the indicator to the superclass before the pager, and schedules a first bind. The one dirty bit
 * is set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which
 * leaves the views as they are.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ViewPagerIndicatorBinding extends IndicatorPagerBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.ci_indicator, 2);
  }

  // views
  public final FrameLayout rootLayout;

  public ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
     this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleIndicator) bindings[2]
        , (RtlViewPager) bindings[1]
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
    // Clearing the bit is the whole bind, after which hasPendingBindings returns false until
    // invalidateAll runs again.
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
