/*
 * Binds the about-us layout's views to fields of the parent binding and keeps the dirty-flag
 * bookkeeping that the binding runtime polls; no view values are set here. The constructor maps
 * the view tree into a seven-slot array, passes slots 1 to 6 to the superclass, keeps slot 0 as
 * the root layout, and then invalidates so that a first pass is scheduled. setVariable accepts
 * only id 16, and executeBindings only clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.veegopro.chat.R;

public class AboutUsBinding2 extends AboutUsBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root, so the numbers start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.app_info, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
        sViewsWithIds.put(R.id.app_name, 4);
        sViewsWithIds.put(R.id.app_version, 5);
        sViewsWithIds.put(R.id.about_us_cv, 6);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the single bit
     * 0x2; any nonzero value makes hasPendingBindings report pending work.
     */
    public long mDirtyFlags = -1L;


    public AboutUsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers slot 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AboutUsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The superclass takes the views in its own order: list (6), icon (3), info (2), name (4),
        // version (5), toolbar (1).
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]  ,
                (android.widget.ImageView) bindings[3]  ,
                (android.widget.LinearLayout) bindings[2]  ,
                (android.widget.TextView) bindings[4]  ,
                (android.widget.TextView) bindings[5]  ,
                (com.galtavik.happy.ui.widgets.Toolbar) bindings[1]  );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this binding does not hold that
        // variable.
        if (16 == variableId) {
            setActivity((com.galtavik.happy.module.setting.about.MiAboutUsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.galtavik.happy.module.setting.about.MiAboutUsActivity Activity) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
