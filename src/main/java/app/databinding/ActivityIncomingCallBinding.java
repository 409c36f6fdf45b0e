/*
 * Binds an 18-slot view tree to fields and binds no variables. The public constructor collects the
 * views with mapBindings, and the private one passes them to the superclass and keeps the root
 * reveal frame. The only binding work clears the state-list animators of the two rounded images,
 * and it runs on the first executeBindings after invalidateAll. dirtyFlags is the shared state:
 * invalidateAll sets it, executeBindings reads and clears it under the same lock, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.animation.ArgbEvaluator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.ViewAnimations;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.circulareveal.widget.RevealFrameLayout;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView;

public class ActivityIncomingCallBinding extends LiveTopBarBinding {
    /**
     * Maps layout view ids to slots in the mapBindings array. It is filled once in the static
     * block and shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RevealFrameLayout rippleLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public ActivityIncomingCallBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // mapBindings walks the view tree into 18 slots: the root goes to 0 and views whose ids
        // are keys of sViewsWithIds go to 3 to 17. Slots 1 and 2 are not in the map, so they come
        // from views tagged in the layout.
        this(paramDataBindingComponent, paramView,
                ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 18, null, sViewsWithIds));
    }

    private ActivityIncomingCallBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] mapBindings) {
        // The slot indexes must match the superclass parameter order. A swapped index fails with
        // ClassCastException or binds the wrong view.
        super(paramDataBindingComponent, paramView, 0, (ConstraintLayout) mapBindings[3], (View) mapBindings[6],
                (StateAnimatorRoundedImageView) mapBindings[1], (ImageView) mapBindings[4], (ImageView) mapBindings[9],
                (StateAnimatorRoundedImageView) mapBindings[2], (ImageView) mapBindings[5],
                (LinearLayout) mapBindings[14], (LinearLayout) mapBindings[8], (LinearLayout) mapBindings[16],
                (TextView) mapBindings[15], (TextView) mapBindings[11], (TextView) mapBindings[10],
                (TextView) mapBindings[17], (TextView) mapBindings[7], (TextView) mapBindings[13],
                (TextView) mapBindings[12]);

        // Tags are cleared on the views bound here once mapping is done.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rippleLayout = (RevealFrameLayout)mapBindings[0];
        this.rippleLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding id so it can be looked
        // up from the view.
        paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_mask, 5);
        sViewsWithIds.put(R.id.cv_avatar, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.ll_country, 8);
        sViewsWithIds.put(R.id.iv_country_flag, 9);
        sViewsWithIds.put(R.id.tv_country, 10);
        sViewsWithIds.put(R.id.tv_awaiting, 11);
        sViewsWithIds.put(R.id.tv_source, 12);
        sViewsWithIds.put(R.id.tv_price, 13);
        sViewsWithIds.put(R.id.ll_answer, 14);
        sViewsWithIds.put(R.id.tv_answer_action, 15);
        sViewsWithIds.put(R.id.ll_hangup, 16);
        sViewsWithIds.put(R.id.tv_hangup_action, 17);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Reads and clears the flags under the lock. An invalidateAll from another thread is then
        // either handled in this pass or left for the next.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the animators are cleared once after each full
        // invalidation. Example: flags -1 or 1 give -1 & 1 = 1 and 1 & 1 = 1, so the branch runs.
        if ((dirtyFlags & 1L) != 0L) {
            StateAnimatorRoundedImageView firstImage = this.firstImage;
            // the evaluator is read but not used here
            ArgbEvaluator argbEvaluator = ViewAnimations.argbEvaluator;
            // Passing null removes any state-list animator from both images.
            firstImage.setStateListAnimatorCompat(null);
            this.secondImage.setStateListAnimatorCompat(null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, because 1 is the only bit this class uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked (the superclass gets 0), so a field change never marks this
     * binding dirty.
     */
    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    /**
     * Returns true for any variable id without storing anything.
     */
    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        return true;
    }
}
