/*
 * Binds the bubble of a received link message: the view model's title and description go to two
 * text views, and the bubble background is chosen by layout direction. One variable, the
 * LinkMessage with id 50, sets dirty bit 0x1, and invalidateAll sets 0x2. The background depends
 * only on direction, so it is set only on a full refresh (0x2), while the texts update on either
 * bit. executeBindings reads and clears the flags under lock before touching the views.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.model.LinkMessage;
import app.util2.AppUtils;
import com.live.veegopro.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class ChatReceiverMessageBinding extends AbstractProfileItemBinding {

    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ChatReceiverMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 is the root, 1 to 3 are the bubble and its two texts, and 4 to 7 come from
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ChatReceiverMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1],
                (TextView) bindings[7],
                (View) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (LinearLayout) bindings[6],
                (RoundedImageView) bindings[4]
        );
        // These three views are found by binding tags in the layout, and each tag is cleared once
        // the view is stored.
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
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
        boolean variableSet = true;
        switch (variableId) {
            case 50:
            {
                // A value of another type throws ClassCastException; null is allowed and blanks
                // both texts on the next pass.
                this.mViewModel = (LinkMessage) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1l;
                }
                // Only bit 0x1 is set, so a new message does not rebuild the background.
                notifyPropertyChanged(50);
                requestRebind();
                variableSet = true;
            }
            break;
            default:
            {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LinkMessage viewModel = this.mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            if ((dirtyFlags & 0x2L) != 0) {
                dirtyFlags |= AppUtils.isRtl() ? 0x8L : 0x4L;
            }
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription;
        // When either bit is set but there is no view model, both strings stay null and the texts
        // are cleared.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelTitle = viewModel.title;
            viewModelDescription = viewModel.description;
        } else {
            // This branch keeps viewModelDescription definitely assigned for the read further
            // down.
            viewModelDescription = null;
        }
        // Example: after setVariable(50, m) the flags are 0x1, and 0x1 & 0x2 is zero, so the
        // bubble keeps its earlier drawable.
        if ((dirtyFlags & 0x2L) != 0) {
            LinearLayout bubbleLayout = this.contentLayout;
            Context context;
            int bubbleRes;
            // right-to-left layouts use the mirrored bubble
            if (AppUtils.isRtl()) {
                context = this.contentLayout.getContext();
                bubbleRes = R.drawable.bubble_receiver_rtl;
            } else {
                context = this.contentLayout.getContext();
                bubbleRes = R.drawable.bubble_receiver;
            }
            ViewBindingAdapter.setBackground(bubbleLayout, AppCompatResources.getDrawable(context, bubbleRes));
        }
        // Runs for 0x1 or 0x2, so a new message and a full refresh both rewrite the two texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, viewModelTitle);
            TextBindingAdapter.setText(this.detailText, viewModelDescription);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.user_icon, 4);
        viewIds.put(R.id.manager_msg_break, 5);
        viewIds.put(R.id.message_layout_action, 6);
        viewIds.put(R.id.manager_msg_action, 7);
    }
}
