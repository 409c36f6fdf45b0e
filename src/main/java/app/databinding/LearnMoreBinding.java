/*
 * Binds a card whose inner layout holds an included learn_more_content binding, plus a header row,
 * coin text, close image, and a view switcher between a recycler view and a progress bar. It has
 * no variables: the only state is dirtyFlags together with the included binding. That binding is
 * registered as contained, so refresh, pending checks and binding passes all go through to it. A
 * change the child reports as field 0 sets bit 0x1 and, by returning true, triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.veegopro.chat.R;

public class LearnMoreBinding extends AbstractRecyclerSwitcherBinding {

    public final CardView cardView;
    public final RelativeLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public LearnMoreBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the card, 1 the inner layout, 2 the included binding, and 3 to 8 come from
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private LearnMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here matches the single local field id, 0, that onFieldChange handles for
        // the included binding.
        super(bindingComponent, root, 1, (ButtonBinding) bindings[2],
                (ImageView) bindings[5],
                (RelativeLayout) bindings[3],
                (ProgressBar) bindings[8],
                (RecyclerView) bindings[7],
                (TextView) bindings[4],
                (ViewSwitcher) bindings[6]
        );
        // Called right after super stores listPanel, so the child is linked before invalidateAll
        // touches it.
        setContainedBinding(this.listPanel);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // The card and the inner layout are both found by binding tags, and each tag is cleared
        // once the view is stored.
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        // Invalidating the child before requestRebind makes the next pass redraw it as well.
        listPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending even when its own flags are zero.
        if (listPanel.hasPendingBindings()) {
            return true;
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
            dirtyFlags = 0L;
        }
        // The flags are cleared first, then the child runs its own pass.
        executeBindingsOn(listPanel);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeListPanel((ButtonBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeListPanel(ButtonBinding ListPanel, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 only records the child's change; the true result is what leads the base
                // class to rebind.
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // Index 1 places the include inside the inner layout rather than the card root, and the
        // child binding goes into slot 2.
        includes.setIncludes(1, new String[] {"learn_more_content"}, new int[] {2}, new int[] {R.layout.learn_more_content});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_top, 3);
        viewIds.put(R.id.tv_coins, 4);
        viewIds.put(R.id.iv_close, 5);
        viewIds.put(R.id.view_switcher, 6);
        viewIds.put(R.id.recycle_view, 7);
        viewIds.put(R.id.progress_bar, 8);
    }
}
