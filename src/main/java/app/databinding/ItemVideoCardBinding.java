/*
 * Wraps an eight-slot view tree in a binding that binds no variables. The public constructor maps
 * views by id, and the private one passes seven of them to the superclass and keeps the root
 * constraint layout. dirtyFlags only records whether a pass is pending, and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.NoFocusScrollView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;

public class ItemVideoCardBinding extends VideoBinding {

    /**
     * Maps view ids to slots 1 to 7, so every non-root view is found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Is -1 until invalidateAll sets it to 1; only zero versus nonzero matters.
     */
    public long dirtyFlags = -1L;

    public ItemVideoCardBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // Eight slots: the root at 0 and ids 1 to 7 from sViewsWithIds.
        this(paramDataBindingComponent, paramView,
                ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null, sViewsWithIds));
    }

    private ItemVideoCardBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
        // The arguments follow the superclass parameter order, not slot order: 6, 5, 1, 3, 4, 2,
        // 7. A mismatch throws ClassCastException or binds the wrong view.
        super(paramDataBindingComponent, paramView, 0, (Guideline) arrayOfObject[6], (RoundedImageView) arrayOfObject[5],
                (ImageView) arrayOfObject[1], (ImageView) arrayOfObject[3], (NoFocusScrollView) arrayOfObject[4],
                (ExoVideoView) arrayOfObject[2], (android.widget.ProgressBar) arrayOfObject[7]);
        this.rootLayout = ((ConstraintLayout) arrayOfObject[0]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be fetched from the view.
        paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks a pass pending and schedules it.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.iv_mask, 3);
        sViewsWithIds.put(R.id.sv, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }

    @Override
    public void executeBindings() {
        synchronized (this){
            // There are no expressions to evaluate, so a pass just clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        // Returns true for every id and keeps nothing.
        return true;
    }
}
