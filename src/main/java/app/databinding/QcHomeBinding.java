/*
 * Concrete binding for a FrameLayout root holding a QcHomeViewPager and a QcBottomView. The public
 * constructor maps the views. The private one passes them to QcHomeBaseBinding, tags the root and
 * calls invalidateAll. After that, executeBindings only clears the dirty flag, since no variables
 * are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.random.QcBottomView;
import com.galtavik.happy.random.QcHomeViewPager;

public class QcHomeBinding extends QcHomeBaseBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The pager takes slot 1 and the bottom menu slot 2; slot 0 is the root FrameLayout, hence
        // an array of 3.
        sViewIds.put(R.id.qc_home_vp, 1);
        sViewIds.put(R.id.qc_bottom_menu, 2);
    }

    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public QcHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    // the views are mapped before the superclass constructor receives them
    private QcHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slots are read out of order: slot 2, the bottom menu, comes first because the base
        // constructor takes bottomMenu before homeViewPager.
        super(bindingComponent, root, 0, (QcBottomView) bindingComponents[2],
                (QcHomeViewPager) bindingComponents[1]);
        rootLayout = (FrameLayout) bindingComponents[0];
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags from -1 to 0x1 and requests a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
