/*
 * Holds view references for a video card screen and sets one computed layout value: the title
 * text's maximum width. The constructor maps thirteen slots, twelve by view id plus the root,
 * keeps the root in mRootLayout and passes the rest to the base class. No variables exist, so the
 * only dirty bit, 0x1, comes from invalidateAll. executeBindings applies the width only when that
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.CircleIndicatorEx;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;
import com.galtavik.happy.utility.UIHelper;

public class VideoCardBinding extends ChatRoomBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_mask, 2);
        sViewsWithIds.put(R.id.video_view_pager, 3);
        sViewsWithIds.put(R.id.info_lyt, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.tv_charms, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.chat_bar, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.cdv, 11);
        sViewsWithIds.put(R.id.hollow_layout, 12);
    }
    // views
    public final ConstraintLayout mRootLayout;

    public VideoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor; e.g. slot 5 (avatar) comes first and slot 3
        // (the view pager) last.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[5], (CountDownView) bindings[11],
                (ChatBarView) bindings[9], (HollowLayout) bindings[12], (CircleIndicatorEx) bindings[8],
                (ConstraintLayout) bindings[4], (ImageView) bindings[7], (ImageView) bindings[2],
                (ProgressBar) bindings[10], (TextView) bindings[1], (TextView) bindings[6],
                (RtlViewPager) bindings[3]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The title text fills slot 1 from its binding tag instead of an id, and it is the one
        // child view that executeBindings changes, so its tag is cleared as well.
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, since 0x1 is the only flag; this also replaces the
                // all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every id is accepted and ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing else sets bit 0x1, so this runs after construction and after any later
        // invalidateAll, and the screen width is read again each time.
        if ((dirtyFlags & 0x1L) != 0) {
            // UIHelper.getScreenWidth receives the factor 0.6F, and its result becomes the title's
            // maximum width in pixels.
            this.titleText.setMaxWidth(UIHelper.getScreenWidth(0.6F));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
