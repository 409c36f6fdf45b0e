/*
 * Binds a layout of seek bars and labels by mapping its view tree once into sixteen slots and
 * handing them, cast to their widget types, to BeautyLayoutBinding. The static table pairs each
 * view id with its slot; slot 0 is the root ConstraintLayout, which has no id entry. Its only
 * state is dirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it
 * without touching any view, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.videocall.ui.BaseVideoChatFragment;
import com.live.veegopro.chat.R;
import androidx.databinding.DataBindingComponent;

public class BeautyFilterBinding extends BeautyLayoutBinding {
    /**
     * Shared by all instances and filled once in the static block; every value must stay below the
     * slot count of 16 passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.guideline12, 1);
        viewIdMap.put(R.id.textView6, 2);
        viewIdMap.put(R.id.textView, 3);
        viewIdMap.put(R.id.beauty_eye, 4);
        viewIdMap.put(R.id.beauty_chin, 5);
        viewIdMap.put(R.id.textView2, 6);
        viewIdMap.put(R.id.textView3, 7);
        viewIdMap.put(R.id.beauty_cheek, 8);
        viewIdMap.put(R.id.beauty_rosy, 9);
        viewIdMap.put(R.id.textView4, 10);
        viewIdMap.put(R.id.beauty_derma_title, 11);
        viewIdMap.put(R.id.beauty_white, 12);
        viewIdMap.put(R.id.beauty_derma, 13);
        viewIdMap.put(R.id.view, 14);
        viewIdMap.put(R.id.tv_default, 15);
    }

    public BeautyFilterBinding(DataBindingComponent dataBindingComponent, View view) {
        // Views are mapped once and handed to the constructor below
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private BeautyFilterBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super((Object) dataBindingComponent, view, 0, (AppCompatSeekBar) bindings[8], (AppCompatSeekBar) bindings[5], (AppCompatSeekBar) bindings[13], (TextView) bindings[11], (AppCompatSeekBar) bindings[4], (AppCompatSeekBar) bindings[9], (AppCompatSeekBar) bindings[12], (Guideline) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[15], (View) bindings[14]);
        // Starts with every bit set, then invalidateAll below narrows it to 2, so the binding
        // reports pending work until executeBindings runs.
        this.dirtyFlags = -1;
        // Clears the tag that marked this view for mapping.
        this.rootLayout.setTag((Object) null);
        // Registers this binding on the root view so it can be looked up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts only variable id 24 and reports any other id as unhandled by returning false; a
        // value for 24 that is not a BaseVideoChatFragment makes the cast throw
        // ClassCastException.
        if (24 != i) {
            return false;
        }
        BaseVideoChatFragment fragment = (BaseVideoChatFragment) obj;
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
