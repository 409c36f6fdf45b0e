/*
 * Keeps the tab strip and the RtlViewPager of one bound layout as final fields so callers can
 * reach both directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBinding4 extends ViewDataBinding {
  public final RtlViewPager pager;

  public final TabLayout tlTab;

  /**
   * The tabs come first in the parameters but are declared after the pager in the fields; the
   * assignments go by name.
   */
  public TabPagerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tlTab, RtlViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tlTab = tlTab;
  }
}
