/*
 * Drives an upgrade screen from two variables, a message string and a loading flag. setMessage and
 * setLoading store the value, set bit 0x1 or 0x2 under the lock, notify the property and request a
 * rebind, while invalidateAll sets 0x4. executeBindings takes and clears the bits. It writes the
 * subtitle when 0x1 or 0x4 is set, and restyles the action button (background, clickability, label
 * and color) when 0x2 or 0x4 is set. setVariable routes ids 51 and 2 to the same setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class UpgradeBinding extends ProgressItemBinding2 {

    /**
     * Views found by id occupy slots 4 to 12; slots 1 to 3 hold the tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.up_backimg, 4);
        sViewsWithIds.put(R.id.up_title, 5);
        sViewsWithIds.put(R.id.up_step1, 6);
        sViewsWithIds.put(R.id.up_progress, 7);
        sViewsWithIds.put(R.id.up_step2, 8);
        sViewsWithIds.put(R.id.migrate_hint, 9);
        sViewsWithIds.put(R.id.up_migrate, 10);
        sViewsWithIds.put(R.id.up_migrate_text, 11);
        sViewsWithIds.put(R.id.up_m_progress, 12);
    }

    public final ScrollView rootScrollView;

    public long dirtyFlags = -1L;

    public UpgradeBinding(DataBindingComponent bindingComponent, View root) {
        // Size 13 covers the root in slot 0, tagged slots 1 to 3 and id-mapped slots 4 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private UpgradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass parameter order, not in slot order.
        super(bindingComponent, root, 0, (TextView) bindings[9], (ImageView) bindings[4], (TextView) bindings[1],
                (RelativeLayout) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[12],
                (RelativeLayout) bindings[10], (TextView) bindings[11], (ProgressBar) bindings[7],
                (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5]);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the binding tags that mapBindings used to find the root and the three bound
        // views.
        this.rootScrollView.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 51: message, 2: loading
        boolean variableSet = true;
        if (51 == variableId) {
            setMessage((String) variable);
        } else if (2 == variableId) {
            // The value is unboxed, so id 2 needs a non-null Boolean.
            setLoading((Boolean) variable);
        } else {
            // Any other id returns false, telling the caller this binding did not take the
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMessage(String Message) {
        this.message = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with 51, the same id that setVariable uses for the message.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one locked step lets a setter called during the pass start a
            // fresh round.
            this.dirtyFlags = 0;
        }
        java.lang.String messageString = this.message;
        android.graphics.drawable.Drawable contentLayoutDrawableUpgradeBtnInstalledBgValueTextContextGetResourcesGetDrawableContentLayoutContextContextCompatGetDrawableContentLayoutContextRUpgradeColorUpgradeGreen = null;
        boolean loadingBoolean = false;
        java.lang.String valueTextContextGetResourcesGetStringValueTextRInstalledValueTextContextGetResourcesGetStringValueTextRUpgradeNow = null;
        boolean loading1LoadingLoading1 = false;
        int valueTextViewDatabindingUtilGetColorValueTextRColorUpgradeGreenValueTextRColorWhite = 0;
        android.content.Context contentLayoutContext = null;

        // The field is read outside the lock; the flags copied above decide whether its value is
        // used.
        loading1LoadingLoading1 = this.loading;
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (loading1LoadingLoading1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            // Loading true gives the green color, the installed label and the installed
            // background; false gives white, the upgrade-now label and the normal background.
            if (loading1LoadingLoading1) {
                valueTextViewDatabindingUtilGetColorValueTextRColorUpgradeGreenValueTextRColorWhite = ViewDataBinding.getColorFromResource(this.valueText, R.color.upgrade_green);
            } else {
                valueTextViewDatabindingUtilGetColorValueTextRColorUpgradeGreenValueTextRColorWhite = ViewDataBinding.getColorFromResource(this.valueText, R.color.white);
            }
            if (loading1LoadingLoading1) {
                valueTextContextGetResourcesGetStringValueTextRInstalledValueTextContextGetResourcesGetStringValueTextRUpgradeNow = this.valueText.getResources().getString(R.string.installed);
            } else {
                valueTextContextGetResourcesGetStringValueTextRInstalledValueTextContextGetResourcesGetStringValueTextRUpgradeNow = this.valueText.getResources().getString(R.string.upgrade_now);
            }
            if (loading1LoadingLoading1) {
                contentLayoutContext = this.contentLayout.getContext();
                contentLayoutDrawableUpgradeBtnInstalledBgValueTextContextGetResourcesGetDrawableContentLayoutContextContextCompatGetDrawableContentLayoutContextRUpgradeColorUpgradeGreen = AppCompatResources.getDrawable(contentLayoutContext, R.drawable.upgrade_btn_installed_bg);
            } else {
                contentLayoutContext = this.contentLayout.getContext();
                contentLayoutDrawableUpgradeBtnInstalledBgValueTextContextGetResourcesGetDrawableContentLayoutContextContextCompatGetDrawableContentLayoutContextRUpgradeColorUpgradeGreen = AppCompatResources.getDrawable(contentLayoutContext, R.drawable.upgrade_btn_bg);
            }
            // The button is clickable only when loading is false; otherwise loadingBoolean keeps
            // its initial false.
            if (!loading1LoadingLoading1) {
                loadingBoolean = true;
            }
        }
        // Mask 0x5 matches a message change or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setText(this.subtitleText, messageString);
        }
        // Mask 0x6 matches a loading change or a full invalidation; the values used here were
        // computed under the same mask above.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutDrawableUpgradeBtnInstalledBgValueTextContextGetResourcesGetDrawableContentLayoutContextContextCompatGetDrawableContentLayoutContextRUpgradeColorUpgradeGreen);
            this.contentLayout.setClickable(loadingBoolean);
            TextBindingAdapter.setText(this.valueText, valueTextContextGetResourcesGetStringValueTextRInstalledValueTextContextGetResourcesGetStringValueTextRUpgradeNow);
            this.valueText.setTextColor(valueTextViewDatabindingUtilGetColorValueTextRColorUpgradeGreenValueTextRColorWhite);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so the first pass after construction writes every bound view.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
