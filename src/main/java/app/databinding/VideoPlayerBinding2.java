/*
 * Wraps a video player layout whose RelativeLayout root holds a video view, a mask image, a layer
 * frame, a progress bar and a table layout, each found by id and passed to the parent binding. No
 * variables or expressions are bound, so one dirty bit is the only state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;

public class VideoPlayerBinding2 extends VideoPlayerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Five ids take slots 1 to 5 in the order listed; slot 0 is the root.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.iv_mask, 2);
        sViewsWithIds.put(R.id.layer, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.hud_view, 5);
    }
    // views
    public final RelativeLayout mRoot;
    // runtime
    public long mDirtyFlags = -1L;

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Parent order is hud_view from slot 5, iv_mask 2, layer 3, progress_bar 4 and video_view
        // 1; a view of another type under any of these ids throws ClassCastException.
        super(bindingComponent, root, 0
            , (TableLayout) bindings[5]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ProgressBar) bindings[4]
            , (ExoVideoView) bindings[1]
              );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Constructs dirty so one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Pending while the flag is nonzero.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // With no variables, every id returns true and its value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so no rebind comes from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
