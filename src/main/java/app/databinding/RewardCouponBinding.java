/*
 * Binds a screen with a chat header, a card holding a title, phone number and bind button, a logo,
 * a divider, contact texts, and a grouped reward title and coupon. There are no variables or
 * observed fields, so each pass only clears dirtyFlags. Callers reach the views through the
 * base-class fields filled in by the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.header.MessageChatHeader;

public class RewardCouponBinding extends AbstractChatHeaderBinding2 {

    public final ConstraintLayout rootLayout4;

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public RewardCouponBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 is the root layout and 1 to 14 come from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIds));
    }

    private RewardCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class order, not slot order, so each cast must match its
        // slot's id in viewIds; for example slot 6 is btn_bind and slot 14 is reward_group.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6],
                (CardView) bindings[3],
                (TextView) bindings[12],
                (View) bindings[9],
                (Space) bindings[1],
                (MessageChatHeader) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[11],
                (Group) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (TextView) bindings[8],
                (TextView) bindings[4]
        );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just resets the flags and ends the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.head_view, 1);
        viewIds.put(R.id.card_view, 3);
        viewIds.put(R.id.iv_logo, 7);
        viewIds.put(R.id.divider, 9);
        viewIds.put(R.id.tv_quick_match, 8);
        viewIds.put(R.id.tv_title, 4);
        viewIds.put(R.id.header, 2);
        viewIds.put(R.id.contact_us, 12);
        viewIds.put(R.id.phone_number, 5);
        viewIds.put(R.id.btn_bind, 6);
        viewIds.put(R.id.tv_contact, 13);
        viewIds.put(R.id.reward_title, 10);
        viewIds.put(R.id.reward_coupon, 11);
        viewIds.put(R.id.reward_group, 14);
    }
}
