/*
 * Binds a country search layout: a clearable edit field, a country row with its label, and a list,
 * with no variables. mapBindings fills five slots from the id map; four views go to SearchBinding
 * and the root linear layout is kept here. The dirty flag only marks the first pass, which
 * executeBindings clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.ClearEditText;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public class CountrySearchBinding extends SearchBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        // Slots 1 to 4 hold the edit field, the country row, the country label and the list.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cet_country, 1);
        sViewsWithIds.put(R.id.ll_country, 2);
        sViewsWithIds.put(R.id.tv_country, 3);
        sViewsWithIds.put(R.id.orv, 4);
    }

    public CountrySearchBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private CountrySearchBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes the views in the order edit field (slot 1), row (2), list (4), label (3), not in
        // slot order.
        super(dataBindingComponent, view, 0, (ClearEditText) bindings[1], (LinearLayout) bindings[2], (OneRecyclerView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 1 is the only bit used; hasPendingBindings stays true until executeBindings clears it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts any id and ignores the value, so nothing here schedules a rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because nothing is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
