/*
 * Abstract binding pairing a RtlViewPager with a CircleIndicator, so both can be reached from one
 * object; it has no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {
    public final CircleIndicator indicator;
    public final RtlViewPager viewPager;
    
    /**
     * The indicator comes before the pager in the arguments.
     */
    public IndicatorPagerBinding(final Object o, final View view, final int n, final CircleIndicator indicator, final RtlViewPager viewPager) {
        super(o, view, n);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
