/*
 * Holds a history logo layout: three stacked rounded avatar images (bottom, middle and top) and a
 * text view inside a root frame. The constructor finds the views by id, passes the frame and the
 * avatars to the base class, then invalidates once. setVariable accepts a ThreadItem under id 11
 * without keeping it. executeBindings only clears the dirty flag, so the avatars and text are
 * filled through the base class fields elsewhere.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.model2.ThreadItem;

public class HistoryLogoBinding extends AvatarGridBaseBinding {

    /**
     * Maps the text and the three avatar ids to slots 1 to 4. Slot 0 is the root frame.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    static {
        viewIndexes.put(R.id.tv_history, 1);
        viewIndexes.put(R.id.iv_history_logo_bottom, 2);
        viewIndexes.put(R.id.iv_history_logo_middle, 3);
        viewIndexes.put(R.id.iv_history_logo_top, 4);
    }
    public HistoryLogoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private HistoryLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root frame in slot 0 becomes the base class's frame field, which is why the
        // constructor clears its tag through that field.
        super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (RoundedImageView) bindings[2]
        , (RoundedImageView) bindings[3]
        , (RoundedImageView) bindings[4]
        , (TextView) bindings[1]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit for this layout.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 11 must be a ThreadItem, or the cast throws ClassCastException. The value is
            // neither stored nor flagged, so it causes no rebind.
            if (11 == variableId) {
                ThreadItem thread = (ThreadItem) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag without touching any view.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
