/*
 * Wraps a 12-slot view tree in a binding with no variables. The public constructor maps the views,
 * and the private one passes eleven image and text views to the superclass and keeps the root
 * linear layout. executeBindings only clears dirtyFlags, so invalidateAll and hasPendingBindings
 * just track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class DialogRatingBinding2 extends DialogRatingBinding {

    /**
     * Maps view ids to array slots 1 to 11. Every non-root view is found by id, so no slot depends
     * on layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Is -1 until the constructor's invalidateAll sets it to 1. Only zero versus nonzero is ever
     * tested.
     */
    public long dirtyFlags = -1L;

    public DialogRatingBinding2(DataBindingComponent bindingComponent, View root)
    {
        // Twelve slots: the root at 0 plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogRatingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Per sViewsWithIds, slots 7, 5, 4, 6 and 8 hold iv_star1 to iv_star5. Passing them in
        // this order keeps the superclass arguments aligned with the star ids.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[11], (ImageView) bindings[7],
                (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[8],
                (ImageView) bindings[2], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        // Registers this binding on the root view so it can be fetched from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending state.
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
            // Marks a pass pending and schedules it. The value is only ever compared with zero.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_close, 1);
        // Values must stay unique and within 1 to 11, the slot count minus the root.
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_thumb, 2);
        DialogRatingBinding2.sViewsWithIds.put(R.id.tv_title, 3);
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_star3, 4);
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_star2, 5);
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_star4, 6);
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_star1, 7);
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_star5, 8);
        DialogRatingBinding2.sViewsWithIds.put(R.id.tv_submit, 9);
        DialogRatingBinding2.sViewsWithIds.put(R.id.tv_tap, 10);
        DialogRatingBinding2.sViewsWithIds.put(R.id.iv_hand, 11);
    }
}
