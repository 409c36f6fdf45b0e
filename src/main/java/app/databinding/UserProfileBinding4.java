/*
 * Binds a user profile header that holds a friend logo, a paid-user mark, a nickname, gender,
 * grade and country views, with no variables, so the binding only locates views and keeps an empty
 * rebind cycle. All twelve child views are found by id and passed to the base class, while the
 * root ConstraintLayout in slot 0 stays here. invalidateAll sets bit 0x1 and schedules a rebind,
 * and executeBindings only clears that bit, so any values shown are set outside these bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class UserProfileBinding4 extends ChatItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 12, in the order listed; the casts in the private
        // constructor index this numbering directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_friend_logo, 1);
        sViewsWithIds.put(R.id.iv_paid_user, 2);
        sViewsWithIds.put(R.id.ll_detail, 3);
        sViewsWithIds.put(R.id.ll_name_age, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.cl_gender, 6);
        sViewsWithIds.put(R.id.iv_gender, 7);
        sViewsWithIds.put(R.id.tvGender, 8);
        sViewsWithIds.put(R.id.iv_grade, 9);
        sViewsWithIds.put(R.id.ll_country, 10);
        sViewsWithIds.put(R.id.iv_country, 11);
        sViewsWithIds.put(R.id.tv_country, 12);
    }
    public final ConstraintLayout root;

    public long dirtyFlags = -1;

    public UserProfileBinding4(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root (0) plus twelve id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private UserProfileBinding4(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives the slots in the order 6, 11, 1, 7, 9, 2, 10, 3, 4, 12, 8, 5, starting
        // with cl_gender and ending with tv_nickname; a change to the id map or to the base's
        // parameters must keep each cast matched to its slot.
        super(bindingComponent, root, 0
                , (ConstraintLayout) views[6]
                , (ImageView) views[11]
                , (RoundedImageView) views[1]
                , (ImageView) views[7]
                , (ImageView) views[9]
                , (ImageView) views[2]
                , (LinearLayout) views[10]
                , (LinearLayout) views[3]
                , (LinearLayout) views[4]
                , (TextView) views[12]
                , (TextView) views[8]
                , (TextView) views[5]
        );

        this.root = (ConstraintLayout) views[0];
        // Only the root's binding tag is cleared, since the other views were found by id.
        this.root.setTag(null);

        // Stores this binding on the root view so the data binding library can return it for that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist: any id is accepted, its value ignored and true returned.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
