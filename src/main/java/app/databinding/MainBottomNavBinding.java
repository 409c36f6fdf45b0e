/*
 * Exposes the main screen's bottom navigation view as a final field; the constructor also receives
 * a countdown view and a frame container, and its super call must come before the assignment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.EnhanceBottomNavigationViewEx;

public abstract class MainBottomNavBinding extends ViewDataBinding {

    public final EnhanceBottomNavigationViewEx bottomNavigation;

    public MainBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, EnhanceBottomNavigationViewEx bottomNavigation, CountDownView cdv, FrameLayout fmtContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
    }
}
