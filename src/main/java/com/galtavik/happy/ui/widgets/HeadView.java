/*
 * Wraps a TabLayout inflated by data binding and restyles tabs by selection. The selected tab's
 * custom text turns bold in the accent colour, and other tabs turn normal in the unselected
 * colour. Tabs come from setTabView, whose custom views the listener can restyle, or from
 * bindWithViewPager, which links a ViewPager and adds the listener. setIndicatorWidth reshapes the
 * tab strip's children through reflection.
 */
package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabBarBinding2;
import app.util2.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;

import java.lang.reflect.Field;
import java.util.List;

public class HeadView extends FrameLayout {
  private TabBarBinding2 mBinding;

  public HeadView(Context context) {
    super(context);
    init();
  }

  public HeadView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Reselecting applies the selected style again; all three callbacks go through
   * updateTabTextView.
   */
  private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      updateTabTextView(tab, true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
      updateTabTextView(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
      updateTabTextView(tab, false);
    }
  };
  public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }
  private void init(){
    // Attaches the inflated layout to this view. mBinding must exist before any other method runs,
    // so each constructor calls this.
    mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.custom_toolbar_view, this, true);
  }

    /**
     * Only tabs with a custom view that holds R.id.tab_text are restyled; others return silently.
     * The text is copied back from tab.getText().
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean select) {
        View tabView = tab.getCustomView();
        if (tabView == null) return;
        TextView tabTv = ( TextView ) tabView.findViewById(R.id.tab_text);
        if (tabTv == null) return;
        if (select) {
            tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTv.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTv.setTextColor(getResources().getColor(R.color.conversation_tab_unselected_color));
        }
        tabTv.setText(tab.getText());
    }
    public void bindWithViewPager(ViewPager viewPager){
    // setupWithViewPager fills the tabs from the pager adapter's titles. Those tabs have no custom
    // view, so updateTabTextView skips them.
    mBinding.tabLayout.setupWithViewPager(viewPager);
        mBinding.tabLayout.addOnTabSelectedListener(tabListener );
    }

  public void setCurrentTab(int index){
    // index must be a valid tab position, because getTabAt returns null otherwise.
    mBinding.tabLayout.getTabAt(index).select();
  }
  /**
   * Reaches the TabLayout's private mTabStrip by reflection. If the field is absent, nothing is
   * changed.
   */
  public void setIndicatorWidth(int left,int right) {
    Class<?> tabLayout = mBinding.tabLayout.getClass();
    Field tabStrip = null;
    try {
      tabStrip = tabLayout.getDeclaredField( "mTabStrip" );
      tabStrip.setAccessible(true);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
    LinearLayout llTab = null;
    try {
      if (tabStrip != null) {
        llTab = (LinearLayout) tabStrip.get(mBinding.tabLayout);
      }
      if (llTab == null) return;
      // Each strip child gets zero width with weight 1, so all tabs share the strip equally, with
      // left and right margins given in dp.
      for (int i = 0; i < llTab.getChildCount(); i++) {
        View child = llTab.getChildAt(i);
        child.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMarginStart(AppUtils.dipToPx(getContext(),left));
        params.setMarginEnd(AppUtils.dipToPx(getContext(),right));
        child.setLayoutParams( params );
        child.invalidate();
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

  }
  public void setTabView(List<String> titles) {
    // A null or empty list keeps the current tabs; otherwise all of them are replaced.
    if (titles == null || titles.size() == 0) return;
    mBinding.tabLayout.removeAllTabs();
    for (String title : titles) {
      mBinding.tabLayout.addTab(createTab(title));
    }
  }

    /* 创建自定义的TabLayout的tab实例，每一个都用一个自定义的tab_item_text.xml布局
     */
    private TabLayout.Tab createTab(String title) {
        TabLayout.Tab tab = mBinding.tabLayout.newTab();
        // Inflated without a parent, and TabLayout hosts it as the tab's custom view. The text is
        // set on both the view and the tab so updateTabTextView can restore it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
        TextView tabText = ( TextView ) view.findViewById(R.id.tab_text);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tabText.setTextColor(getResources().getColor(R.color.conversation_tab_unselected_color));
        tabText.setText(title);
        tab.setCustomView(view);
        tab.setText(title);
        return tab;
    }
}
