/*
 * Binds a framed icon layout with one variable, an image URL, which is loaded into the avatar view
 * by ImageBindingAdapter.loadCategoryIcon. setAvatarUrl, reached directly or through setVariable
 * with id 75, stores the URL, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears the flags under the object lock and reloads the
 * icon when either bit is set.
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

public class CategoryIconBinding extends AvatarBinding4 {

    /**
     * Maps layout view ids to slot numbers in the array that mapBindings returns; content_bg and
     * unlock are found by id, so the constructor does not clear their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_bg, 2);
        sViewsWithIds.put(R.id.unlock, 3);
    }
    public final FrameLayout root;

    public long dirtyFlags = -1;

    public CategoryIconBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root (0), avatar (1), content_bg (2) and unlock (3); each cast in the
        // private constructor must match the view type held in its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CategoryIconBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (FrameLayout) views[2]
                , (ImageView) views[1]
                , (ImageView) views[3]
        );

        // Clears the binding tag on the avatar after mapBindings has used it to find the view.
        this.avatar.setTag(null);

        this.root = (FrameLayout) views[0];
        this.root.setTag(null);

        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Marks everything dirty, so the first pass loads the icon even if no URL was ever set.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 75 belongs to this layout; any other id returns false and the value is ignored,
        // while a non-String value for 75 fails the cast.
        switch (variableId) {
            case 75:
                setAvatarUrl((String) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // The lock stops this OR from interleaving with the read-and-clear in executeBindings, so
        // a change made during a pass is kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String avatarUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        avatarUrl = this.avatarUrl;

        // 0x3 covers a URL change (0x1) and full invalidation (0x2); for example, setAvatarUrl
        // after a finished pass leaves 0x1, 0x1 & 0x3 = 1, so the icon reloads.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadCategoryIcon(this.avatar, avatarUrl);
        }
    }
}
