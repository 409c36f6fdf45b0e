/*
 * Binds a frame that holds an animated image view and a pager, with no variables. The only bound
 * effect is that each full refresh clears the image's state list animator through
 * setStateListAnimatorCompat(null). invalidateAll sets bit 1, and executeBindings takes and clears
 * the flags under lock before acting on them.
 */
package app.databinding;

import android.animation.ArgbEvaluator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.util2.ViewAnimations;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView;

public class ImageViewPagerBinding extends AbstractImagePagerBinding {

    public final FrameLayout rootFrame;

    public long dirtyFlags = -1L;

    public ImageViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the frame, 1 the image, found by its binding tag, and 2 the pager from
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ImageViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (StateAnimatorImageView) bindings[1],
                (ViewPager) bindings[2]
        );
        // The image was found through its binding tag, which is cleared once it is held.
        this.avatarImage.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit and the one executeBindings tests.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs on the first pass after construction and after each invalidateAll, since nothing
        // else sets this bit.
        if ((dirtyFlags & 0x1L) != 0) {
            StateAnimatorImageView avatarImage = this.avatarImage;
            ArgbEvaluator argbEvaluator = ViewAnimations.argbEvaluator;
            avatarImage.setStateListAnimatorCompat(null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.vp, 2);
    }
}
