/*
 * Binds an emoji category tab by loading the tab's icon from a URL into its first image view. The
 * constructor finds the root frame and two image views and then calls invalidateAll. setUrl, or
 * setVariable with id 75, stores the URL and sets a dirty bit. executeBindings later takes those
 * bits and calls the icon loader. Bit 0x1 means the URL changed, and bit 0x2 means everything must
 * be rebound. The dirty field is read and written only under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;

public class EmojiTabBinding extends ImagePairBaseBinding {

    /**
     * Maps a view id to its slot in the bindings array. The lock icon goes to slot 2, which the
     * constructor passes to the base class as the second image view.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    static {
        viewIndexes.put(R.id.iv_tab_lock, 2);
    }
    public EmojiTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    private EmojiTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        );
        this.imageA.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the next pass to call the icon loader even if no URL was ever set, in
                // which case it gets null.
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
            // 75 is the URL variable id. Any other id returns false, so the caller knows the value
            // was not taken.
            if (75 == variableId) {
                setUrl((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUrl(String url) {
        this.mUrl = url;
        synchronized(this) {
            // The flag is set before requestRebind, so the scheduled pass sees the URL bit and
            // reloads the icon.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a URL set while binding runs raises a
            // fresh flag for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String url = this.mUrl;

        // 0x3 is the URL bit together with the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadEmojiCategoryIcon(this.imageA, url);
        }
    }
}
