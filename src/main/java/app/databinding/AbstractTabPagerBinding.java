/*
 * Binding base holding a TabLayout and an RtlViewPager as final fields. Nothing here links the
 * tabs to the pager, so that has to be done through these fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTabPagerBinding extends ViewDataBinding{


    @NonNull
    public final com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager viewPager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public AbstractTabPagerBinding(Object bindingComponent, View root_, int localFieldCount
        ,com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager viewPager
        ,com.google.android.material.tabs.TabLayout tabLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

}
