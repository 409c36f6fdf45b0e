/*
 * Abstract binding base that keeps a QcBottomView and a QcHomeViewPager. QcHomeBinding extends it
 * and passes the bottom menu first, then the view pager, matching this constructor's order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.random.QcBottomView;
import com.galtavik.happy.random.QcHomeViewPager;

public abstract class QcHomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final QcBottomView bottomMenu;
    @NonNull
    public final QcHomeViewPager homeViewPager;

    public QcHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QcBottomView bottomMenu, QcHomeViewPager homeViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomMenu = bottomMenu;
        this.homeViewPager = homeViewPager;
    }
}
