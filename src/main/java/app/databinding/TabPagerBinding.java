/*
 * Holds typed references to a LinearLayout root, a TabLayout, two plain Views and an RtlViewPager
 * for a data-binding layout. A concrete subclass supplies them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final View firstView;
    public final View secondView;
    public final RtlViewPager viewPager;

    /**
     * Views are stored by position, with first and second becoming firstView and secondView.
     */
    public TabPagerBinding(Object component, View root, int fieldCount, LinearLayout layout, TabLayout tab, View first, View second, RtlViewPager pager) {
        super(component, root, fieldCount);
        this.rootLayout = layout;
        this.tabLayout = tab;
        this.firstView = first;
        this.secondView = second;
        this.viewPager = pager;
    }
}
