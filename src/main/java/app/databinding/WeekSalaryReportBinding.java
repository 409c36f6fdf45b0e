/*
 * Locates the controls of a weekly salary report screen and passes them to its superclass:
 * navigation icons, the year and title texts, a scrollable content area with an index list and
 * pager, a this-week and last-week radio group, containers, a claim card and an empty view. No
 * values are bound, so the flag methods only track one initial pass. invalidateAll sets
 * mDirtyFlags to 1, executeBindings clears it, and hasPendingBindings reports whether that pass is
 * still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.EmptyView;
import com.galtavik.happy.ui.widgets.WrapContentViewPager;

public class WeekSalaryReportBinding extends ProfileTabsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-two views with ids take slots 1 to 22; the root LinearLayout takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_year, 4);
        sViewsWithIds.put(R.id.iv_confirm, 5);
        sViewsWithIds.put(R.id.report_content_layout, 6);
        sViewsWithIds.put(R.id.index_list, 7);
        sViewsWithIds.put(R.id.report_pages, 8);
        sViewsWithIds.put(R.id.rg_week, 9);
        sViewsWithIds.put(R.id.cb_this_week, 10);
        sViewsWithIds.put(R.id.cb_last_week, 11);
        sViewsWithIds.put(R.id.fl_week_report_container, 12);
        sViewsWithIds.put(R.id.cv_week_salary_layout, 13);
        sViewsWithIds.put(R.id.tv_week_salary_title, 14);
        sViewsWithIds.put(R.id.fl_week_salary_container, 15);
        sViewsWithIds.put(R.id.phone_binding, 16);
        sViewsWithIds.put(R.id.iv_gift, 17);
        sViewsWithIds.put(R.id.tv_desc, 18);
        sViewsWithIds.put(R.id.btn_claim, 19);
        sViewsWithIds.put(R.id.btn_close, 20);
        sViewsWithIds.put(R.id.empty_view, 21);
        sViewsWithIds.put(R.id.manager_btn, 22);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1;

    public WeekSalaryReportBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-three slots: the root plus the twenty-two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private WeekSalaryReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: claim button 19 and
        // close icon 20 come first, the radio buttons 11 and 10 follow, and the year text 4 comes
        // last.
        super(bindingComponent, root, 0, (Button) bindings[19]
                , (ImageView) bindings[20]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[10]
                , (CardView) bindings[13]
                , (EmptyView) bindings[21]
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[15]
                , (RecyclerView) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (View) bindings[5]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[22]
                , (ConstraintLayout) bindings[16]
                , (ScrollView) bindings[6]
                , (WrapContentViewPager) bindings[8]
                , (RadioGroup) bindings[9]
                , (TextView) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is found by its binding tag, which is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate sets only bit 1, since this layout has nothing else to track.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, but no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, the binding pass only resets the flag so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

}
