/*
 * Maps a two-button dialog layout to typed fields with no binding expressions: title, content
 * text, and cancel and confirm buttons under a LinearLayout root. The public constructor resolves
 * five slots through mapBindings and the id map. The private constructor passes the views to the
 * base class in its parameter order, which differs from the slot order. dirtyFlags only tracks the
 * initial pass, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class ConfirmCancelDialogBinding extends DualButtonBaseBinding {
        
        public static final SparseIntArray sIdMap;
        
        static {
            sIdMap = new SparseIntArray();
    sIdMap.put(R.id.tv_title, 1);
    sIdMap.put(R.id.tv_content, 2);
    sIdMap.put(R.id.btn_cancel, 3);
    sIdMap.put(R.id.btn_confirm, 4);
    }

        public final LinearLayout rootLayout;
        public long dirtyFlags = -1L;

        public ConfirmCancelDialogBinding(DataBindingComponent bindingComponent, View root) {
            // 5 slots and no includes: the root in slot 0 plus the four id-mapped views.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdMap));
        }

        private ConfirmCancelDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The argument order follows the base constructor: cancel (slot 3), confirm (4),
            // content (2), title (1).
            super(bindingComponent, root, 0,
            (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
            
            
            this.rootLayout = (LinearLayout) bindings[0];
            // The root's tag served only to find it in mapBindings.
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
                // Bit 0 is the sole flag and means a full rebind is pending.
                dirtyFlags = 1L;
            }
            requestRebind();
        }
        
        @Override
        public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, yet every id returns true.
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
                dirtyFlags = 0;
            }
        }
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
    }
