/*
 * Holds typed references to the views of a coins chat header layout; there are no binding
 * expressions. mapBindings fills five slots, with the root frame in slot 0 and the four id-mapped
 * views in slots 1 to 4. The private constructor casts these views for the base class. The dirty
 * mask only marks the initial pass: invalidateAll sets it to 1 and executeBindings sets it back to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.CountDownView;

public class CoinsHeaderBinding extends ChatHeaderBaseBinding {
        
        public static final SparseIntArray sIdMap;
        
        static {
            sIdMap = new SparseIntArray();
    sIdMap.put(R.id.content, 1);
    sIdMap.put(R.id.coins_header, 2);
    sIdMap.put(R.id.recycle_view, 3);
    sIdMap.put(R.id.cdv, 4);
    }

        public final FrameLayout rootLayout;
        public long dirtyFlags = -1L;

        public CoinsHeaderBinding(DataBindingComponent bindingComponent, View root) {
            // 5 is the slot count, and null means the layout has no includes.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdMap));
        }

        private CoinsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // There are 0 observed local fields, which is why onFieldChange has nothing to route.
            super(bindingComponent, root, 0,
            (CountDownView) bindings[4]
            , (MessageChatHeader) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            );
            
            
            this.rootLayout = (FrameLayout) bindings[0];
            // The tag was only needed to locate the root in mapBindings.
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
                // Bit 0 is the only flag and means a full pass is pending.
                dirtyFlags = 1L;
            }
            requestRebind();
        }
        
        @Override
        public boolean setVariable(int variableId, Object variable) {
            // No layout variables exist, yet every id is reported as set.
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
                // Clearing the mask makes hasPendingBindings return false until the next
                // invalidateAll.
                dirtyFlags = 0;
            }
        }
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
    }
