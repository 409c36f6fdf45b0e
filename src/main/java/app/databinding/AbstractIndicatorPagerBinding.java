/*
 * Binding base for a pager with a circle indicator. It stores the CircleIndicator, the
 * RtlViewPager and a nested ProgressBinding2 for an included panel, each set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIndicatorPagerBinding extends ViewDataBinding{


    @NonNull
    public final me.relex.circleindicator.CircleIndicator indicator;

    /**
     * This is a nested binding object, not a view, so the included layout's views are reached
     * through its own fields.
     */
    @NonNull
    public final ProgressBinding2 bannerPanel;

    @NonNull
    public final com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager viewPager;

    public AbstractIndicatorPagerBinding(Object bindingComponent, View root_, int localFieldCount
        ,me.relex.circleindicator.CircleIndicator indicator
        ,ProgressBinding2 bannerPanel
        ,com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager viewPager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.indicator = indicator;
        this.bannerPanel = bannerPanel;
        this.viewPager = viewPager;
    }

}
