/*
 * Abstract binding base for a layout built around a CoordinatorLayout, a TabLayout and an
 * AnchorFriendsViewPager. Besides plain views it holds headerBinding, the binding object of a
 * nested layout. That field is typed as the abstract OneRecyclerBaseBinding from this package, so
 * the header's avatar, recycler and texts are reached through it rather than through fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galtavik.happy.module.friends.anchor.AnchorFriendsViewPager;

public abstract class FriendsBaseBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final OneRecyclerBaseBinding headerBinding;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AnchorFriendsViewPager pager;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;

    public FriendsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar, CoordinatorLayout coordinator, OneRecyclerBaseBinding headerBinding
        , FrameLayout frame, TabLayout tabs, ImageView icon, AnchorFriendsViewPager pager
        , ConstraintLayout default_, TextView title) {
        // The AppBarLayout argument is not stored, and the ConstraintLayout passed as default_ is
        // kept in the field named root.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.headerBinding = headerBinding;
        this.frame = frame;
        this.tabs = tabs;
        this.icon = icon;
        this.pager = pager;
        this.root = default_;
        this.title = title;
    }
}
