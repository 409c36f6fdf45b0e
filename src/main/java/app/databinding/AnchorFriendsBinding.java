/*
 * Binds the friends screen layout to typed view references and drives one nested binding for an
 * included friend-request layout. The public constructor calls mapBindings to fill a nine-slot
 * array from view tags, the include table and the id map, and the private constructor passes the
 * typed views to the base class. A dirtyFlags bitmask, read and written under the instance lock,
 * records pending work. invalidateAll sets it and cascades to the nested binding, and a change
 * reported by the nested binding sets bit 0. executeBindings clears it and forwards to the nested
 * binding, the only binding work done here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.friends.anchor.AnchorFriendsViewPager;

public class AnchorFriendsBinding extends FriendsBaseBinding {
        
        /**
         * Slot 1 (the frame) hosts the included item_friend_request layout, whose binding is
         * stored in slot 2; 9 is the total slot count.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes;
        public static final SparseIntArray sIdMap;
        
        static {
            sIncludes = new ViewDataBinding.IncludedLayouts(9);
            sIncludes.setIncludes(1, new String[] {"item_friend_request"}, new int[] {2}, new int[] { com.live.veegopro.chat.R.layout.item_friend_request});
            sIdMap = new SparseIntArray();
    // Views that have only an id get fixed slots 3 to 8, matching the casts in the private
    // constructor.
    sIdMap.put(R.id.app_bar, 3);
    sIdMap.put(R.id.tips, 4);
    sIdMap.put(R.id.tv_tips, 5);
    sIdMap.put(R.id.iv_qa, 6);
    sIdMap.put(R.id.headview, 7);
    sIdMap.put(R.id.message_vp, 8);
    }

        /**
         * All bits are set until invalidateAll in the constructor replaces the value with 2L.
         */
        public long dirtyFlags = -1L;

        public AnchorFriendsBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sIdMap));
        }

        private AnchorFriendsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 1 is the number of observed local fields; the nested headerBinding is that
            // field, with local id 0 as routed in onFieldChange.
            super(bindingComponent, root, 1,
            (AppBarLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (OneRecyclerBaseBinding) bindings[2]
            , (FrameLayout) bindings[1]
            , (TabLayout) bindings[7]
            , (ImageView) bindings[6]
            , (AnchorFriendsViewPager) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[5]
            );
            
            
            this.coordinator.setTag(null);
            
            // Registers headerBinding as a child, so its changes reach onFieldChange and its
            // rebinds run from this binding's pass.
            setContainedBinding(this.headerBinding);
            
            
            this.frame.setTag(null);
            
            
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
            if (headerBinding.hasPendingBindings()) {
                return true;
            }
            return false;
        }
        
        @Override
        public void invalidateAll() {
            synchronized (this) {
                // Bit 1 (0x2L) is the invalidate-all bit; bit 0 is kept for headerBinding changes.
                dirtyFlags = 2L;
            }
            headerBinding.invalidateAll();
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
                    return onChangeHeaderBinding((OneRecyclerBaseBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangeHeaderBinding(OneRecyclerBaseBinding headerBinding, int fieldId) {
            // Only fieldId 0 sets bit 0 and reports the change as handled; any other property id
            // from the nested binding returns false.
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
                // The mask is cleared without being read because no expression here depends on it.
                dirtyFlags = 0;
            }
            // Runs the nested binding's pending bindings in this same pass, after this binding's
            // flags are cleared.
            executeBindingsOn(headerBinding);
        }
        /* flag mapping
            flag 0 (0x1L): headerBinding
        flag mapping end*/
    }
