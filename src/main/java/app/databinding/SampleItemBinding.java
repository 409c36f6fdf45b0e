/*
 * Binds a clickable list item whose title and divider views share one click listener that forwards
 * to a ViewClickCallback. setItem, also reached through setVariable id 16, stores the callback and
 * sets bit 0, and invalidateAll sets bit 1. executeBindings snapshots and clears the mask, then
 * reuses or creates the cached ClickHandler, points it at the current callback and attaches it to
 * both views. With no callback set, null is attached, which removes any earlier listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.profile.listener.ViewClickCallback;
import com.live.veegopro.chat.R;

public class SampleItemBinding extends ItemBaseBinding {
        
        public static final SparseIntArray sIdMap;
        
        static {
            sIdMap = new SparseIntArray();
    // Only two views are mapped by id; the title (slot 2) and divider (slot 1) carry expressions
    // and are found by their binding tags.
    sIdMap.put(R.id.view_sample, 3);
    sIdMap.put(R.id.ll_container, 4);
    }

        /**
         * The listener is cached across passes, so repeated rebinds reassign its target instead of
         * allocating new listeners.
         */
        public ClickHandler clickHandler;
        public final FrameLayout rootLayout;
        public final TextView titleView;
        public long dirtyFlags = -1L;

        public SampleItemBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdMap));
        }

        private SampleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The base arguments are ll_container (slot 4), the divider (slot 1) and view_sample
            // (slot 3).
            super(bindingComponent, root, 0,
            (LinearLayout) bindings[4]
            , (View) bindings[1]
            , (LinearLayout) bindings[3]
            );
            
            
            this.rootLayout = (FrameLayout) bindings[0];
            this.rootLayout.setTag(null);
            
            this.titleView = (TextView) bindings[2];
            this.titleView.setTag(null);
            
            this.divider.setTag(null);
            
            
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
                dirtyFlags = 2L;
            }
            requestRebind();
        }
        
        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            if (16 == variableId) {
                setItem((ViewClickCallback) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }
        
        @Override
        public void setItem(ViewClickCallback Item) {
            this.mItem = Item;
            synchronized(this) {
                // Bit 0 records that the callback changed; notifyPropertyChanged(16) then informs
                // observers before a pass is scheduled.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        }
        
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copy and clear happen under one lock, so a setItem during the pass is not lost.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            ViewClickCallback Item = this.mItem;
        ClickHandler clickListenerItemOnViewClickAndroidViewViewOnClickListener = null;

            // 0x3L matches either bit, for example 0x1 after setItem or 0x2 after invalidateAll.
            if ((dirtyFlags & 0x3L) != 0) {
                    if (Item != null) {
                        // reuse the cached listener, creating it on first use
                        clickListenerItemOnViewClickAndroidViewViewOnClickListener = this.clickHandler;
                    if (clickListenerItemOnViewClickAndroidViewViewOnClickListener == null) {
                            clickListenerItemOnViewClickAndroidViewViewOnClickListener = new ClickHandler();
                            this.clickHandler = clickListenerItemOnViewClickAndroidViewViewOnClickListener;
                        }
                        // Updating value on the shared handler also retargets views that already
                        // hold it.
                        clickListenerItemOnViewClickAndroidViewViewOnClickListener.value = Item;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // When Item is null the listener is still null here, so both views lose their
                // click handling.
                this.titleView.setOnClickListener(clickListenerItemOnViewClickAndroidViewViewOnClickListener);
                this.divider.setOnClickListener(clickListenerItemOnViewClickAndroidViewViewOnClickListener);
            }
        }
    public static class ClickHandler implements android.view.View.OnClickListener{
            public ViewClickCallback value;
            @Override
            public void onClick(android.view.View arg0) {
                // value is set before the handler is attached, because executeBindings attaches a
                // handler only after assigning a non-null callback.
                this.value.onViewClick(arg0); 
            }

        }
        /* flag mapping
            flag 0 (0x1L): item
            flag 1 (0x2L): null
        flag mapping end*/
    }
