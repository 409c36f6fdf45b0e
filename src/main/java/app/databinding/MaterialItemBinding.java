/*
 * Binds a material list item: the checked and visible fields decide iconImage's alpha and which of
 * imageView and progressBar is shown. setVariable routes ids 25 and 33 to setChecked and
 * setVisible. Each stores its value, sets its dirty bit under the lock, notifies the property and
 * requests a rebind. executeBindings later takes and clears the bits and updates only the views
 * those bits touch, while invalidateAll marks everything for the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class MaterialItemBinding extends ToggleImageBinding {

    public long dirtyFlags;

    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;
    public final ProgressBar progressBar;

    public MaterialItemBinding(DataBindingComponent component, View root) {
        // With no id map, mapBindings fills four slots; slot 1 becomes the icon, and slots 0, 2
        // and 3 the frame, image and progress bar.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private MaterialItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1]);
        // -1 has every bit set until invalidateAll below narrows the mask to 0x10.
        dirtyFlags = -1;

        this.iconImage.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, final Object data) {
        // Null data for ids 39, 25 or 33 throws NullPointerException on unboxing, and a wrong type
        // throws ClassCastException. Unknown ids return false so the caller knows the variable was
        // not taken. Id 48 is cast but not kept.
        if (39 == variableId) {
            // this variable is only unboxed, not bound
            ((Boolean) data).booleanValue();
        } else if (25 == variableId) {
            setChecked((Boolean) data);
        } else if (48 == variableId) {
            VCProto.Material material = (VCProto.Material) data;
        } else if (33 == variableId) {
            setVisible((Boolean) data);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // Bit 0x2 lies in the 0x1A mask but not in 0x18, so a checked change recomputes
            // visibilities but leaves alpha alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 0x8 lies in both the 0x1A and 0x18 masks, so a visibility change redoes alpha
            // and both view visibilities.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set by a setter running
            // meanwhile survive for the next pass.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        boolean c = this.checked;
        float a = 0f;
        boolean visible = this.visible;
        int v1 = 0, v0 = 0;

        // 0x1A covers 0x2, 0x8 and 0x10; the extra bits 0x100|0x4000 or 0x80|0x2000 record which
        // checked branch applies.
        long status = dirtyFlag & 0x1A;
        if (status != 0) {
            if (status != 0) {
                if (c) dirtyFlag |= 0x100 | 0x4000;
                else dirtyFlag |= 0x80 | 0x2000;
            }
        }
        long visibleFlag = dirtyFlag & 0x18;
        if (visibleFlag != 0) {
            if (visibleFlag != 0) {
                if (visible) dirtyFlag |= 64;
                else dirtyFlag |= 32;
            }
            if ((dirtyFlag & 0x2000) != 0) {
                if (visible) dirtyFlag |= 1024;
                else dirtyFlag |= 512;
            }
            if ((dirtyFlag & 128) != 0) {
                if (visible) dirtyFlag |= 4096;
                else dirtyFlag |= 2048;
            }
            // Example: visible true gives alpha 0.5, visible false gives 1.0.
            a = visible ? 0.5f : 1.0f;
        }
        if ((dirtyFlag & 0x2080) != 0) {
            if ((dirtyFlag & 24) != 0) {
                if (visible) dirtyFlag |= 64;
                else dirtyFlag |= 32;
            }
            if ((dirtyFlag & 0x2000) != 0) {
                if (visible) dirtyFlag |= 1024;
                else dirtyFlag |= 512;
            }
            if ((dirtyFlag & 128) != 0) {
                if (visible) dirtyFlag |= 4096;
                else dirtyFlag |= 2048;
            }
            // Bits 0x2000 and 0x80 are set only when checked is false, so v0 is GONE exactly when
            // visible, and v1 is GONE exactly when not visible.
            v0 = (dirtyFlag & 0x2000) != 0 && visible ? View.GONE : View.VISIBLE;
            v1 = (dirtyFlag & 128) != 0 && !visible ? View.GONE : View.VISIBLE;
        }
        int imageVisibility = 0, progressVisibility = 0;
        if (status != 0) {
            // Worked cases: checked hides both views; unchecked and visible shows progressBar and
            // hides imageView; unchecked and not visible shows imageView and hides progressBar.
            imageVisibility = !c ? v0 : View.GONE;
            progressVisibility = c ? View.GONE : v1;
        }
        // After setChecked alone, a stays 0f but this test fails, so the icon's alpha is
        // untouched.
        if ((dirtyFlag & 0x18) != 0 && android.os.Build.VERSION.SDK_INT >= 11) {
            this.iconImage.setAlpha(a);
        }
        if (status != 0) {
            this.imageView.setVisibility(imageVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both masks, so the next pass applies alpha and both visibilities.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }
}
