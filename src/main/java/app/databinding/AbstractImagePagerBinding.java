/*
 * Binding base holding an avatar image view and a ViewPager as final fields. They are set after
 * the super call registers the root view and the observed field count with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImagePagerBinding extends ViewDataBinding{


    @NonNull
    public final com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView avatarImage;

    @NonNull
    public final androidx.viewpager.widget.ViewPager imagePager;

    public AbstractImagePagerBinding(Object bindingComponent, View root_, int localFieldCount
        ,com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView avatarImage
        ,androidx.viewpager.widget.ViewPager imagePager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.avatarImage = avatarImage;
        this.imagePager = imagePager;
    }

}
