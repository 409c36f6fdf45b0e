/*
 * Binds a screen made of a toolbar above a fragment container, with no variables. mapBindings
 * fills three slots from the id map; the container and toolbar go to ToolbarBinding5 and the root
 * constraint layout is kept here. The dirty flag only marks the first pass, which executeBindings
 * clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.Toolbar;

public class ToolbarBinding6 extends ToolbarBinding5 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        // Slot 1 holds the toolbar and slot 2 the fragment container.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public ToolbarBinding6(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private ToolbarBinding6(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the container (slot 2) before the toolbar (slot 1).
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[2], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 1 is the only bit used; hasPendingBindings stays true until executeBindings clears it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any id and ignores the value, so nothing here schedules a rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because nothing is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
