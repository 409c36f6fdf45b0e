/*
 * Binds a prize screen layout into six typed view fields and does no other data binding: there are
 * no variables, no observed fields, and executeBindings is empty. The public constructor gets a
 * seven-slot array from mapBindings. The private one casts slots 1 to 6 into the fields, clears
 * the root's tag and attaches this binding to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;

/**
 * Binding of activity_prize: the won prize's image, texts and buttons; it has no variables.
 */
public class PrizeActivityBinding extends ViewDataBinding {
    /**
     * Maps ids to array slots for mapBindings. Slot 0 is the root, so slots 1 to 6 fix the array
     * size at 7. Adding a view means a new slot, a new field and cast, and a larger size.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_recharge, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.iv_prize, 5);
        sViewsWithIds.put(R.id.iv_firework, 6);
    }

    public final Button btnRecharge;
    public final Button btnClose;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final ImageView ivPrize;
    public final ImageView ivFirework;

    public PrizeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PrizeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnRecharge = (Button) bindings[1];
        this.btnClose = (Button) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        this.ivPrize = (ImageView) bindings[5];
        this.ivFirework = (ImageView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id, so setting a variable on this binding is always reported as
        // not handled.
        return false;
    }

    @Override
    public void executeBindings() {
    }
}
