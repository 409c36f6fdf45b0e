/*
 * Binds a learn-more dialog inside a CardView root and handles an included content layout as a
 * nested binding. mapBindings fills nine slots: the card in 0, the RelativeLayout container in 1,
 * the included header binding in 2, and id-mapped views in 3 to 8. The nested header sets bit 0 of
 * dirtyFlags when it reports a whole-object change, and invalidateAll sets bit 1; every access
 * happens under the instance lock. executeBindings only clears the mask and runs the header's
 * pending bindings, since this layout has no expressions of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

public class LearnMoreDialogBinding extends ListBaseBinding {
        
        public static final ViewDataBinding.IncludedLayouts sIncludes;
        public static final SparseIntArray sIdMap;
        
        static {
            sIncludes = new ViewDataBinding.IncludedLayouts(9);
            // The include lives in slot 1 (the container), and its binding is placed in slot 2,
            // the first constructor argument.
            sIncludes.setIncludes(1, new String[] {"learn_more_content_no_title"}, new int[] {2}, new int[] { com.live.veegopro.chat.R.layout.learn_more_content_no_title});
            sIdMap = new SparseIntArray();
    sIdMap.put(R.id.iv_close, 3);
    sIdMap.put(R.id.view_switcher, 4);
    sIdMap.put(R.id.tv_price, 5);
    sIdMap.put(R.id.tv_desc, 6);
    sIdMap.put(R.id.recycle_view, 7);
    sIdMap.put(R.id.progress_bar, 8);
    }

        public final CardView cardView;
        public final RelativeLayout container;
        public long dirtyFlags = -1L;

        public LearnMoreDialogBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sIdMap));
        }

        private LearnMoreDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // 1 observed local field: the header binding, with local id 0.
            super(bindingComponent, root, 1,
            (IncludedHeaderBinding) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ViewSwitcher) bindings[4]
            );
            
            // Makes this binding the header's parent, so header changes flow into onFieldChange.
            setContainedBinding(this.header);
            
            
            this.cardView = (CardView) bindings[0];
            this.cardView.setTag(null);
            
            this.container = (RelativeLayout) bindings[1];
            this.container.setTag(null);
            
            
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
            // Pending work in the header also counts, so the result covers both levels.
            if (header.hasPendingBindings()) {
                return true;
            }
            return false;
        }
        
        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 2L;
            }
            // Cascading makes the header rebind fully in the same pass as this binding.
            header.invalidateAll();
            requestRebind();
        }
        
        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            return variableSet;
        }
        
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeHeader((IncludedHeaderBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangeHeader(IncludedHeaderBinding header, int fieldId) {
            // fieldId 0 sets bit 0 and returns true; other ids are ignored with false.
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
    
        @Override
        public void executeBindings() {
            synchronized(this) {
                dirtyFlags = 0;
            }
            // Runs the header's bindings after this binding's flags are cleared.
            executeBindingsOn(header);
        }
        /* flag mapping
            flag 0 (0x1L): header
            flag 1 (0x2L): null
        flag mapping end*/
    }
