/*
 * Abstract binding pairing a CircleIndicator with an RtlViewPager, so subclasses expose both as
 * fixed, non-null fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class IndicatorPagerBinding2 extends ViewDataBinding {

    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the indicator and the pager
     * in their final fields.
     */
    public IndicatorPagerBinding2(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final CircleIndicator indicator, final RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
