/*
 * Binds a tabbed page: a title LinearLayout, a TabLayout and a ViewPager beneath a LinearLayout
 * root, all handed to TabPagerBinding3. It holds no variables and observes nothing. Its lifecycle
 * is mapping four slots, tagging the root with this binding and running one rebind that zeroes the
 * dirty flag. Nothing here connects the tabs to the pager.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

public class GoddessTabBinding extends TabPagerBinding3 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.goddess_title, 1);
    sViewsWithIds.put(R.id.tab, 2);
    sViewsWithIds.put(R.id.vp, 3);
  }

  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  public GoddessTabBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 and the three registered ids at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private GoddessTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TabLayout) bindings[2], (ViewPager) bindings[3]);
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
      // Non-zero only between an invalidateAll and the following executeBindings.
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
    boolean variableSet = true;
    return variableSet;
  }
}
