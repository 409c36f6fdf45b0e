package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.ShimmerFrameLayout;

/**
 * This base class holds only the shimmer container of the layout.
 */
public abstract class ShimmerBinding extends ViewDataBinding {

    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(Object component, View root, int fieldCount, ShimmerFrameLayout shimmer) {
        super(component, root, fieldCount);
        this.shimmerLayout = shimmer;
    }

}
