/*
 * Binds a matching screen with no data. Eight id-mapped children, including a MatchLoadView, an
 * UpMarqueeView and an AppCompatImageView, go to BaseMatchingBinding. The FrameLayout root stays
 * here. invalidateAll sets bit 0x1 and schedules executeBindings, which clears it.
 * hasPendingBindings is therefore false after the first pass and true again only after another
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.random.UpMarqueeView;
import com.galtavik.happy.ui.widgets.MatchLoadView;

public class MatchingBinding extends BaseMatchingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 8 in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_bg, 1);
        sViewsWithIds.put(R.id.loading_view_match, 2);
        sViewsWithIds.put(R.id.up_marquee_match, 3);
        sViewsWithIds.put(R.id.contact_des, 4);
        sViewsWithIds.put(R.id.contact_layout, 5);
        sViewsWithIds.put(R.id.contact_btn, 6);
        sViewsWithIds.put(R.id.contact_price, 7);
        sViewsWithIds.put(R.id.video_exit, 8);
    }

    @NonNull
    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public MatchingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus eight ids, and the constructor reads every one of them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, MatchingBinding.sIncludes, MatchingBinding.sViewsWithIds));
    }

    private MatchingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass: contact_btn (slot 6) and contact_des (slot 4) lead, and
        // video_exit (slot 8) is last. A type mismatch in any cast throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (TextView) bindings[4],
                (LinearLayout) bindings[5],
                (TextView) bindings[7],
                (MatchLoadView) bindings[2],
                (ImageView) bindings[1],
                (UpMarqueeView) bindings[3],
                (AppCompatImageView) bindings[8]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        // Registering on the root lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value without storing it or touching the flags.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; none of the eight child views is written.
            mDirtyFlags = 0;
        }
    }
}
