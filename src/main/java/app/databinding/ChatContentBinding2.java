/*
 * Binds a layout with no variables. The constructor maps two views, gives slot 1 to the base
 * class, keeps slot 0 here, registers itself on the root and schedules a first bind. The dirty
 * flag is the only state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class ChatContentBinding2 extends BaseFrameBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the single
     * full-rebind bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public final FrameLayout chatContent;

    /**
     * Maps view ids to slots in the array mapBindings returns; index 0 is not listed and is read
     * below as chatContent.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.chat_content, 1);
    }

    public ChatContentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChatContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        chatContent = (FrameLayout) bindings[0];
        chatContent.setTag(null);


        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
