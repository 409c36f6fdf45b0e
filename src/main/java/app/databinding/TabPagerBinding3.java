/*
 * Holds a tab layout and a view pager for a data binding; the linear layout passed first to the
 * constructor is not stored, and the argument named view becomes viewPager.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabPagerBinding3(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, TabLayout tabs, ViewPager view) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabs;
        this.viewPager = view;
    }
}
