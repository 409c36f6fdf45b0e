/*
 * Binds a frame holding a list view and a close image, with no variables or bound values. The
 * constructor maps them for the base class and marks the object dirty; executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

public class LanguageListBinding extends AbstractListBinding {

    public final FrameLayout rootFrame;

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public LanguageListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the frame, 1 the list and 2 the close image; the image comes first in the
        // base-class arguments.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private LanguageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (ListView) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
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
        // No variables are declared, so any id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the only bit is the whole pass, after which hasPendingBindings returns
            // false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ll_language_list, 1);
        viewIds.put(R.id.iv_close, 2);
    }
}
