/*
 * Binds a filter list item made of a root frame, a thumbnail, a state image, a VIP badge and a
 * loading bar. Six inputs drive it: selected, enabled, visible, loading, a material and expanded,
 * kept in fields of the MaterialItemBinding2 parent. Each setter, or setVariable by variable id,
 * stores its value, sets one dirty bit, notifies the property change and requests a rebind.
 * executeBindings then snapshots and clears the flags and recomputes and applies only the view
 * attributes whose inputs are marked dirty; an invalidateAll pass recomputes all of them.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageViewBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageHelper;
import com.galtavik.happy.support.mvvm.utility.ImageSize;

public class FilterItemBindingImpl extends MaterialItemBinding2 {

    // Bits 0x1..0x20 mark changed variables, 0x40 forces a full rebind
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final AppCompatImageView thumbImage;
    public final AppCompatImageView stateImage;
    public final AppCompatImageView vipImage;
    public final ProgressBar loadingBar;

    public FilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, and each of the five slots is dereferenced below, so mapBindings
        // has to fill all of them or the constructor throws.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views mapped once by the public constructor
    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped into its field.
        this.rootLayout.setTag(null);
        this.thumbImage = (AppCompatImageView) bindings[1];
        this.thumbImage.setTag(null);
        this.stateImage = (AppCompatImageView) bindings[2];
        this.stateImage.setTag(null);
        this.vipImage = (AppCompatImageView) bindings[3];
        this.vipImage.setTag(null);
        this.loadingBar = (ProgressBar) bindings[4];
        this.loadingBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit in the fresh field and requests another pass instead of being
            // lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean selected = this.mSelected;
        float thumbAlpha = 0.0F;
        boolean enabled = this.mEnabled;
        boolean visible = this.mVisible;
        boolean loading = this.mLoading;
        VCProto.Material material = this.mMaterial;
        boolean expanded = this.mExpanded;
        // Mask 0x41 means selected changed or a full rebind; the root background is then resolved
        // to the selected drawable or the transparent one.
        long selectedDirty = dirty & 0x41L;
        Drawable background;
        if (selectedDirty != 0L) {
            if (selectedDirty != 0L) {
                dirty |= selected ? 1048576L : 524288L;
            }
            Context context;
            int backgroundRes;
            if (selected) {
                context = this.rootLayout.getContext();
                backgroundRes = R.drawable.filter_item_selected_bg;
            } else {
                context = this.rootLayout.getContext();
                backgroundRes = R.drawable.transparent_bg;
            }
            background = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            background = null;
        }
        // When enabled changes (0x42) the thumbnail alpha becomes 0.5 if enabled and 1.0
        // otherwise, and is applied near the end.
        long enabledDirty = dirty & 0x42L;
        if (enabledDirty != 0L) {
            if (enabledDirty != 0L) {
                if (enabled) {
                    dirty |= 0x100L;
                } else {
                    dirty |= 0x80L;
                }
            }
            if ((dirty & 0x20000L) != 0L) {
                if (enabled) {
                    dirty |= 0x400L;
                } else {
                    dirty |= 0x200L;
                }
            }
            if ((dirty & 0x200000L) != 0L) {
                if (enabled) {
                    dirty |= 0x1000000L;
                } else {
                    dirty |= 0x800000L;
                }
            }
            thumbAlpha = enabled ? 0.5F : 1.0F;
        }
        // Visible (mask 0x46, which also covers enabled) records its branch as bits: a hidden item
        // sets 0x20000 and 0x200000, which later gate the enabled-based visibilities of the state
        // image and loading bar.
        long visibleDirty = dirty & 0x46L;
        if (visibleDirty != 0L && visibleDirty != 0L) {
            if (visible) {
                dirty = dirty | 0x40000L | 0x400000L;
            } else {
                dirty = dirty | 0x20000L | 0x200000L;
            }
        }
        // Loading (0x48) picks the badge drawable: the VIP sticker icon when loading and the sound
        // label otherwise; the 0 left when loading is clean is never applied.
        long loadingDirty = dirty & 0x48L;
        int vipRes;
        if (loadingDirty != 0L) {
            if (loadingDirty != 0L) {
                if (loading) {
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x2000L;
                }
            }
            if ((dirty & 0x800L) != 0L) {
                if (loading) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
            vipRes = loading ? R.drawable.ic_sticker_vip : R.drawable.lable_sound;
        } else {
            vipRes = 0;
        }
        // The thumbnail URL is read from the material only when it changed or on a full rebind; a
        // null material yields a null URL instead of throwing.
        String thumbUrl = (dirty & 0x50L) != 0L && material != null ? material.thumbUrl : null;
        // Expanded (mask 0x68, which also covers loading) records 0x1000 when expanded and 0x800
        // when collapsed; the collapsed bit gates the badge visibility below.
        long expandedDirty = dirty & 0x68L;
        if (expandedDirty != 0L && expandedDirty != 0L) {
            if (expanded) {
                dirty |= 0x1000L;
            } else {
                dirty |= 0x800L;
            }
        }
        int enabledStateVisibility;
        int enabledLoadingVisibility;
        // Runs only when the item was marked hidden above. Example: visible false and enabled true
        // give a gone state image (8) and a visible loading bar (0); with enabled false the two
        // swap.
        if ((dirty & 0x220000L) != 0L) {
            if ((dirty & 0x42L) != 0L) {
                if (enabled) {
                    dirty |= 0x100L;
                } else {
                    dirty |= 0x80L;
                }
            }
            if ((dirty & 0x20000L) != 0L) {
                if (enabled) {
                    dirty |= 0x400L;
                } else {
                    dirty |= 0x200L;
                }
            }
            if ((dirty & 0x200000L) != 0L) {
                if (enabled) {
                    dirty |= 0x1000000L;
                } else {
                    dirty |= 0x800000L;
                }
            }
            enabledStateVisibility = (dirty & 0x20000L) != 0L && enabled ? 8 : 0;
            enabledLoadingVisibility = (dirty & 0x200000L) != 0L && !enabled ? 8 : 0;
        } else {
            enabledLoadingVisibility = 0;
            enabledStateVisibility = 0;
        }
        int vipVisibility;
        // A collapsed item shows the badge only while loading, so loading false gives 8 (gone).
        if ((dirty & 0x800L) != 0L) {
            if ((dirty & 0x48L) != 0L) {
                if (loading) {
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x2000L;
                }
            }
            if ((dirty & 0x800L) != 0L) {
                if (loading) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
            if (!loading) {
                vipVisibility = 8;
            } else {
                vipVisibility = 0;
            }
        } else {
            vipVisibility = 0;
        }
        long vipVisibilityDirty = dirty & 0x68L;
        // Expanded items get 0 (visible) here, and a value left over while neither loading nor
        // expanded is dirty is reset to 0 because it is not applied.
        if (vipVisibilityDirty == 0L || expanded) {
            vipVisibility = 0;
        }
        long stateVisibilityDirty = dirty & 0x46L;
        int loadingVisibility;
        int stateVisibility;
        // A visible item hides both the state image and the loading bar (8); a hidden one uses the
        // enabled-based values worked out above.
        if (stateVisibilityDirty != 0L) {
            loadingVisibility = visible ? 8 : enabledLoadingVisibility;
            stateVisibility = visible ? 8 : enabledStateVisibility;
        } else {
            stateVisibility = 0;
            loadingVisibility = 0;
        }
        if ((0x41L & dirty) != 0L) {
            ViewBindingAdapter.setBackground(this.rootLayout, background);
        }
        // View.setAlpha exists from API level 11, hence the version check.
        if ((dirty & 0x42L) != 0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.thumbImage.setAlpha(thumbAlpha);
        }
        if ((dirty & 0x50L) != 0L) {
            ImageView imageView = this.thumbImage;
            // Loads the thumbnail URL with the sticker placeholder drawable and a size built by
            // ImageSize.createAtLeastSize from the filter item size; the remaining options are
            // passed as null.
            ImageViewBindingAdapter.loadImage(imageView, thumbUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_sticker_placeholder),
                    null, ImageSize.createAtLeastSize(ImageHelper.getFilterItemSize()), null, null, null, null);
        }
        if (stateVisibilityDirty != 0L) {
            this.stateImage.setVisibility(stateVisibility);
            this.loadingBar.setVisibility(loadingVisibility);
        }
        if (vipVisibilityDirty != 0L) {
            this.vipImage.setVisibility(vipVisibility);
        }
        if ((dirty & 0x48L) != 0L) {
            ImageViewBindingAdapter.setIamge(this.vipImage, vipRes);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40, which every mask in executeBindings includes, so the next pass
            // recomputes and applies every view attribute.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each known variable id to its setter; the material has no setter here and is
        // stored inline with bit 16. Any other id returns false. A null or non-Boolean value for a
        // Boolean id throws when it is cast or unboxed.
        if (39 == variableId) {
            setSelected((Boolean) variable);
        } else if (33 == variableId) {
            setEnabled((Boolean) variable);
        } else if (25 == variableId) {
            setVisible((Boolean) variable);
        } else if (55 == variableId) {
            setLoading((Boolean) variable);
        } else if (48 == variableId) {
            this.mMaterial = (VCProto.Material) variable;
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            notifyPropertyChanged(48);
            requestRebind();
        } else if (26 != variableId) {
            return false;
        } else {
            setExpanded((Boolean) variable);
        }
        return true;
    }

    /**
     * Bit 4 feeds mask 0x46, so a change recomputes the state image and loading bar visibility.
     */
    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    /**
     * Bit 32 feeds mask 0x68, so a change recomputes the badge visibility.
     */
    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * Bit 2 feeds masks 0x42 and 0x46, so a change updates the thumbnail alpha and the state image
     * and loading bar visibility.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    /**
     * Bit 8 feeds masks 0x48 and 0x68, so a change updates the badge drawable and its visibility.
     */
    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    /**
     * Bit 1 feeds mask 0x41, so a change swaps the root background drawable.
     */
    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }
}
