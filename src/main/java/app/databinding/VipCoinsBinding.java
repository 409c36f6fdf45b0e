/*
 * Binds two booleans, a VIP flag kept in mChecked and a special flag kept in mEnabled, to an
 * image's alpha and a progress bar's visibility. Each setter records which input changed in
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits, adds local
 * branch bits for the current values, and applies only the view updates that the changed inputs
 * affect.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.veegopro.chat.R;

public class VipCoinsBinding extends ToggleImagesBinding {

    public static final SparseIntArray sViewsWithIds;

    // bit 0x1: isVip changed, bit 0x2: isSpecial changed, bit 0x4: everything invalidated
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from ids. Slots 1 and 2, the extra image and the progress bar, are
        // found by binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_coins, 3);
        sViewsWithIds.put(R.id.iv_vip, 4);
        sViewsWithIds.put(R.id.iv_special, 5);
    }

    public VipCoinsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VipCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four views go to the superclass in its parameter order: slot 5, slot 1, slot 4, then
        // the text view in slot 3.
        super(bindingComponent, root, 0 // numBindings

                , (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[3]);
        this.secondImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 25 is the VIP flag and id 33 the special flag. Any other id returns false.
        if (25 == variableId) {
            setChecked((Boolean) variable);
        } else if (33 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean IsVip) {
        this.mChecked = IsVip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean IsSpecial) {
        this.mEnabled = IsSpecial;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVip = this.mChecked;
        float secondImageAlpha = 0.0f;
        boolean isSpecial = this.mEnabled;
        // Bits above 0x4 are set only on this local copy, to record which branch applies: 0x40
        // when VIP, 0x20 when not, and 0x10 or 0x8 for the special flag.
        if ((dirtyFlags & 0x7L) != 0) {

                if (isVip) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
        }
        // Alpha depends only on the special flag, so it is recomputed when that flag changes or on
        // a full invalidation: 0.5 when special and 1.0 otherwise.
        if ((dirtyFlags & 0x6L) != 0) {

                if (isSpecial) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            if ((dirtyFlags & 0x20L) != 0) {

                    if (isSpecial) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
            }
            if ((isSpecial)) {
                secondImageAlpha = 0.5f;
            }
            else {
                secondImageAlpha = 1.0f;
            }
        }

        int isSpecialViewVISIBLEViewGONE = 0;
        // The VISIBLE or GONE value is computed only when the user is not VIP. For a VIP it stays
        // 0 and is not used, because the next step picks GONE.
        if ((dirtyFlags & 0x20L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                    if (isSpecial) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
            }
            if ((dirtyFlags & 0x20L) != 0) {

                    if (isSpecial) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
            }
            isSpecialViewVISIBLEViewGONE = isSpecial ? View.VISIBLE : View.GONE;
        }

        int progressBarVisibility = 0;
        // Example: with VIP false, setEnabled(true) leaves flags at 0x2, which becomes 0x20 plus
        // 0x10 here, so the alpha is 0.5 and the bar is VISIBLE. With the special flag false the
        // bar is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // hidden for VIP users, otherwise shown only when special
                progressBarVisibility = isVip ? View.GONE : (isSpecialViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // View.setAlpha exists from API level 11, so the call is guarded by the SDK version.
            if(Build.VERSION.SDK_INT>=11){

                    secondImage.setAlpha(secondImageAlpha);
            }
        }
        // Visibility depends on both flags, so it is reapplied when either one changes.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
}
