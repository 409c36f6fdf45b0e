/*
 * Exposes the single image view of an image item layout, with a FrameLayout root, and has no
 * binding expressions. mapBindings fills two slots, the root in 0 and the image in 1. The dirty
 * mask is set by invalidateAll during construction and cleared by executeBindings, which has
 * nothing else to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class ImageItemBinding extends ImageBaseBinding {
        
        public static final SparseIntArray sIdMap;
        
        static {
            sIdMap = new SparseIntArray();
    sIdMap.put(R.id.image, 1);
    }

        public final FrameLayout rootLayout;
        public long dirtyFlags = -1L;

        public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
            // 2 slots and no includes; only R.id.image is looked up by id.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sIdMap));
        }

        private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0,
            (ImageView) bindings[1]
            );
            
            
            this.rootLayout = (FrameLayout) bindings[0];
            // The tag is cleared after mapping because it was needed only to find the root.
            this.rootLayout.setTag(null);
            
            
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
                // Bit 0 is the only flag.
                dirtyFlags = 1L;
            }
            requestRebind();
        }
        
        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            return variableSet;
        }
        
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                // After this, hasPendingBindings reports false until invalidateAll runs again.
                dirtyFlags = 0;
            }
        }
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
    }
