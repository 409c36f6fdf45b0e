/*
 * Concrete binding that locates a view pager and its circle indicator under a LinearLayout
 * container and keeps rebind bookkeeping, with no bound variables. The public constructor maps a
 * 3-slot array using idMap. The private constructor passes slots 2 and 1 to IndicatorPagerBinding
 * as indicator and pager. invalidateAll then schedules a pass that only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import androidx.databinding.DataBindingComponent;
import me.relex.circleindicator.CircleIndicator;

public class PagerIndicatorBinding extends IndicatorPagerBinding {

    public long mDirtyFlags = -1;
    /**
     * Slot numbers here must match the casts in the private constructor; slot 0 is the container
     * and is not listed.
     */
    public static final SparseIntArray idMap;
    @NonNull
    public final LinearLayout container;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.view_pager, 1);
        idMap.put(R.id.ci_indicator, 2);
    }

    public PagerIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idMap));
    }

    // Receives the views mapped once by the public constructor.
    private PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleIndicator) bindings[2], (RtlViewPager) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flag 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
