/*
 * Binds a chat audio bubble to a FileMessage view model. It shows the model's size formatted as a
 * duration in nameText, hides the divider when the model's unread field is true, and picks a
 * bubble background by layout direction. setVariable accepts id 50, stores the model, marks bit
 * 0x1 and requests a rebind, while invalidateAll marks 0x2. executeBindings reads the flags and
 * model once, computes the values under mask 0x3, sets the background only on a full rebind, and
 * then pushes the values to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import app.util2.AppUtils;
import app.util2.DateUtil;
import app.chat.message.model.FileMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class ChatAudioBubbleBinding extends UserAvatarBinding {

    /**
     * user_icon and player are found by id at slots 4 and 5. Slots 1 to 3 hold the layout, divider
     * and text passed to the superclass, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon, 4);
        sViewsWithIds.put(R.id.player, 5);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

    // 0x1: view model changed, 0x2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ChatAudioBubbleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChatAudioBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[5], (View) bindings[3], (TextView) bindings[2], (RoundedImageView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the three bound views have their tags cleared; the icon and player keep theirs.
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model and flags unchanged.
        if (50 == variableId) {
            this.viewModel = (FileMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(50);
            super.requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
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
        String viewModelSizeText = null;
        FileMessage viewModel = this.viewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            dirtyFlags |= AppUtils.isRtlLayout() ? 0x8L : 0x4L;
        }
        int dividerVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelHideDivider;
            long viewModelSize;
            // A null model binds as size 0 with the divider visible, so clearing the variable
            // resets the views instead of leaving old values.
            if (viewModel != null) {
                viewModelHideDivider = viewModel.unread;
                viewModelSize = viewModel.size;
            } else {
                viewModelSize = 0;
                viewModelHideDivider = false;
            }
            dirtyFlags |= viewModelHideDivider ? 0x20L : 0x10L;
            if (viewModelHideDivider) {
                // Visibility stays 0 (View.VISIBLE) unless the flag is true. GONE also removes the
                // divider's space from the layout.
                dividerVisibility = View.GONE;
            }
            // The numeric size is turned into text by DateUtil.formatDuration, so the shown text
            // depends on that helper's scaling.
            viewModelSizeText = DateUtil.formatDuration(viewModelSize);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The background depends only on layout direction, not on the model, so it is set only
            // on a full rebind (bit 0x2) and not when just the model changes.
            int bubbleBackground = AppUtils.isRtlLayout() ? R.drawable.bubble_receiver_rtl : R.drawable.bubble_receiver;
            ViewBindingAdapter.setBackground(this.rootLayout, AppCompatResources.getDrawable(this.rootLayout.getContext(), bubbleBackground));
        }
        // This uses the same 0x3 mask as the computation above, so the views are written only when
        // their values were freshly computed; otherwise the defaults 0 and null would be pushed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
            TextBindingAdapter.setText(this.nameText, viewModelSizeText);
        }
    }
}
