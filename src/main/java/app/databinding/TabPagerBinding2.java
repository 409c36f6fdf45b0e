/*
 * Abstract binding for a tabbed pager screen with a root LinearLayout, frame container, bottom
 * bar, TabLayout, four tab labels, a divider and a WrapContentViewPager. It has no bound
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.galtavik.happy.ui.widgets.WrapContentViewPager;

public abstract class TabPagerBinding2 extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout frameContainer;
    public final LinearLayout bottomBar;
    public final TabLayout tabLayout;
    public final TextView tabText1;
    public final TextView tabText2;
    public final TextView tabText3;
    public final TextView tabText4;
    public final View dividerView;
    public final WrapContentViewPager viewPager;
    
    /**
     * Takes eleven views after the first three arguments. The ImageView between bottomBar and
     * tabLayout is accepted but kept in no field. The four tab TextViews are placed by position
     * alone, so tabText1 receives the first of them.
     */
    public TabPagerBinding2(final Object o, final View view, final int n, final LinearLayout rootLayout, final FrameLayout frameContainer, final LinearLayout bottomBar, final ImageView imageView, final TabLayout tabLayout, final TextView tabText1, final TextView tabText2, final TextView tabText3, final TextView tabText4, final View dividerView, final WrapContentViewPager viewPager) {
        super(o, view, n);
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.tabText1 = tabText1;
        this.tabText2 = tabText2;
        this.tabText3 = tabText3;
        this.tabText4 = tabText4;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }
}
