/*
 * Gathers the views of a conversations screen for data binding: a coordinator layout, a tab strip,
 * a conversations pager, a title and an image, with the ConstraintLayout root. It also holds a
 * second binding object for the toolbar area. A concrete subclass supplies all of these through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galtavik.happy.module.messages.AnchorConversationsViewPager;

public abstract class ConversationsBinding extends ViewDataBinding {

    /**
     * Unlike the other fields, this is a nested binding object rather than a view, so its own
     * views are reached through it.
     */
    public final AvatarGridBaseBinding toolbarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameLayout;
    public final TabLayout tabLayout;
    public final ImageView imageView;
    /**
     * The pager shown beneath tabLayout.
     */
    public final AnchorConversationsViewPager conversationsPager;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * Views are passed in layout order; the base class receives only the component, root and
     * fieldCount.
     */
    public ConversationsBinding(Object component, View root, int fieldCount, AvatarGridBaseBinding toolbar, AppBarLayout bar, CoordinatorLayout coordinator,
                                FrameLayout frame, TabLayout tab, ImageView main, LinearLayout tool, AnchorConversationsViewPager conversations,
                                ConstraintLayout root2, TextView title) {
        super(component, root, fieldCount);
        this.toolbarLayout = toolbar;
        this.coordinatorLayout = coordinator;
        this.frameLayout = frame;
        this.tabLayout = tab;
        this.imageView = main;
        this.conversationsPager = conversations;
        this.rootLayout = root2;
        this.titleText = title;
    }

}
