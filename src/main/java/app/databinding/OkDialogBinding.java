/*
 * Holds typed references to a single-button dialog layout, a title text and an OK button under a
 * ConstraintLayout root, without binding expressions. mapBindings fills three slots: the root in
 * 0, the title in 1 and the button in 2. The private constructor passes the button, then the
 * title, to the base class. The dirty mask is set to 1 by invalidateAll during construction and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class OkDialogBinding extends ButtonTextBaseBinding {
        
        public static final SparseIntArray sIdMap;
        
        static {
            sIdMap = new SparseIntArray();
    sIdMap.put(R.id.title, 1);
    sIdMap.put(R.id.btn_ok, 2);
    }

        public final ConstraintLayout rootLayout;
        public long dirtyFlags = -1L;

        public OkDialogBinding(DataBindingComponent bindingComponent, View root) {
            // 3 slots and no includes; only the title and button ids need the id map.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sIdMap));
        }

        private OkDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // There are 0 observed local fields, so onFieldChange always returns false.
            super(bindingComponent, root, 0,
            (Button) bindings[2]
            , (TextView) bindings[1]
            );
            
            
            this.rootLayout = (ConstraintLayout) bindings[0];
            // The tag was used only to locate the root during mapping.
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
                dirtyFlags = 1L;
            }
            requestRebind();
        }
        
        @Override
        public boolean setVariable(int variableId, Object variable) {
            // No variables exist, yet any id is reported as set.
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
