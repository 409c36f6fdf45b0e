/*
 * Binds a layout with no variables: fifteen views with ids go to the base class and the root
 * scroll view is kept here. The constructor maps sixteen slots, registers the binding on its root
 * and schedules a first bind. After that the only state is a dirty flag that invalidateAll sets to
 * 0x1, executeBindings clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class PayStatusBinding extends PayStatusBindingBase {

    public long mDirtyFlags = -1L;

    public final ScrollView root;

    /**
     * Each id maps to its slot in the array mapBindings returns; slot 0 is left out and is read
     * below as the root scroll view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_pay_status, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_pay_status, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_user_id, 6);
        sViewsWithIds.put(R.id.tv_order_id, 7);
        sViewsWithIds.put(R.id.layout_ok, 8);
        sViewsWithIds.put(R.id.btn_ok, 9);
        sViewsWithIds.put(R.id.layout_loading, 10);
        sViewsWithIds.put(R.id.iv_loading, 11);
        sViewsWithIds.put(R.id.tv_please_wait, 12);
        sViewsWithIds.put(R.id.layout_pending, 13);
        sViewsWithIds.put(R.id.tv_fail_again_tip, 14);
        sViewsWithIds.put(R.id.btn_refresh, 15);
    }

    public PayStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private PayStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the base constructor's parameter order, not in slot order (first 9
        // and 15, then 1, 11, 2 and so on). Adding or moving a view therefore means editing the
        // table and this list together.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[15], (ImageView) bindings[1], (ImageView) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[6]);
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);


        // root here is the constructor parameter, which shadows the root field set just above.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
