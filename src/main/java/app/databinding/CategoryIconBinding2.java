/*
 * Loads a category icon into the icon view from the url of a CardMessage item. setVariable with id
 * 50 stores the item and sets bit 0, and invalidateAll sets bit 1. executeBindings snapshots and
 * clears the mask under the lock. If either bit was set, it reads item.url and passes it to
 * ImageBindingAdapter.loadCategoryIcon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.chat.message.model.CardMessage;
import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class CategoryIconBinding2 extends AvatarBaseBinding {
    
    public static final SparseIntArray sIdMap;
        static {
        sIdMap = new SparseIntArray();
        // Only user_icon is mapped by id (slot 2); slot 1, the icon view, is found by its binding
        // tag, and slot 0 is the root frame.
        sIdMap.put(R.id.user_icon, 2);
        }

        public final FrameLayout rootLayout;
        public long dirtyFlags = -1L;

        public CategoryIconBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sIdMap));
        }

        private CategoryIconBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[1]
        , (RoundedImageView) bindings[2]
        );
                    this.rootLayout = (FrameLayout) bindings[0];
                this.rootLayout.setTag(null);
                    this.icon.setTag(null);
                    setRootTag(root);
                        invalidateAll();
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
        public void invalidateAll() {
        synchronized (this) {
                // Bit 1 forces the url to be re-read and the icon reloaded on the next pass, even
                // if no item was set.
                dirtyFlags = 0x2L;
                        }
        requestRebind();
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                boolean variableSet = true;
                    // Any other id returns false, so the caller learns this binding has no such
                    // variable.
                    if (50 == variableId) {
                            this.mItem = (CardMessage) variable;
                            synchronized(this) {
                                dirtyFlags |= 0x1L;
                            }
                            // Announces id 50 as changed to callbacks registered on this binding,
                            // then schedules executeBindings.
                            notifyPropertyChanged(50);
                            super.requestRebind();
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
                long dirtyFlags = 0;
                    synchronized(this) {
                        // Copying and clearing inside one lock means a setVariable that arrives
                        // mid-pass sets fresh bits and schedules another pass instead of being
                        // wiped.
                        dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = 0;
                }
                    String itemUrl = null;
        CardMessage Item = this.mItem;

                // 0x3L covers both bits: after setVariable alone the mask is 0x1, and 0x1 & 0x3 is
                // nonzero, so the url is read.
                if ((dirtyFlags & 0x3L) != 0) {
                if (Item != null) {
                        // read item.url
                        itemUrl = Item.url;
                }
        }
                if ((dirtyFlags & 0x3L) != 0) {
                        // With a null item, itemUrl stays null and is still passed on, leaving the
                        // empty case to the loader.
                        ImageBindingAdapter.loadCategoryIcon(this.icon, itemUrl);
                }
        }
        /* flag mapping
            flag 0 (0x1L): item
            flag 1 (0x2L): null
        flag mapping end*/
}
