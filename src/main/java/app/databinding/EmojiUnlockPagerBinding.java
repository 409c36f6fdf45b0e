/*
 * Binds a frame that holds an included layout_emoji_unlock binding, a view pager and a circle
 * indicator, and has no variables. The included binding is registered as contained, so
 * invalidateAll, hasPendingBindings and executeBindings each pass through to it. A change the
 * child reports as field 0 marks bit 0x1 here. The frame itself binds nothing, so its pass only
 * clears the flags before running the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public class EmojiUnlockPagerBinding extends AbstractIndicatorPagerBinding {

    public final FrameLayout rootFrame;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public EmojiUnlockPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 is the frame, 1 the included binding, 2 the pager and 3 the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private EmojiUnlockPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CircleIndicator) bindings[3],
                (ProgressBinding2) bindings[1],
                (RtlViewPager) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Links the child, stored by super just above, so its changes reach onFieldChange here as
        // local field 0.
        setContainedBinding(this.bannerPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        // The child is invalidated as well, so a full refresh redraws both.
        bannerPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this object's own flags are
        // clear.
        if (bannerPanel.hasPendingBindings()) {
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
        executeBindingsOn(bannerPanel);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeBannerPanel((ProgressBinding2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeBannerPanel(ProgressBinding2 BannerPanel, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 only marks the change; returning true lets the base class schedule the
                // rebind that runs the child.
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 names the frame that holds the include, and the child binding goes into slot 1.
        includes.setIncludes(0, new String[] {"layout_emoji_unlock"}, new int[] {1}, new int[] {R.layout.layout_emoji_unlock});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.view_pager, 2);
        viewIds.put(R.id.ci_indicator, 3);
    }
}
