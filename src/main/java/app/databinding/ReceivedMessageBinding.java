/*
 * Binds a received chat bubble whose text comes from the state variable and whose background
 * follows the layout direction. setVariable with id 50 stores the ReplyMessage and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings takes a snapshot of the bits, clears them under the
 * lock and then updates only the views those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.message.model.ReplyMessage;
import app.util2.AppUtils;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class ReceivedMessageBinding extends TranslationItemBinding {

    public static final SparseIntArray viewIdMap;

    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ReceivedMessageBinding(DataBindingComponent dataBindingComponent, View view) {
        // Requests five slots. The root layout is at 0, and the icon and the translation status
        // view are placed by view id at 3 and 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    // The views are mapped once and handed in here.
    private ReceivedMessageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(
                dataBindingComponent,
                view,
                0,
                (LinearLayout) bindings[1],
                (TextView) bindings[2],
                (TranslationStateView) bindings[4],
                (RoundedImageView) bindings[3]
        );

        // invalidateAll at the end of the constructor replaces this with bit 2, so the first pass
        // is a full rebind.
        dirtyFlags = -1L;

        linearLayout.setTag(null);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        textView.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReplyMessage state = this.state;
        if ((dirtyFlags & 2L) != 0) {
            dirtyFlags |= AppUtils.isRtlLayout() ? 8L : 4L;
        }

        // The text is read only when the message or a full rebind is pending. A null state yields
        // null, which is passed on to setText instead of failing.
        String text = (dirtyFlags & 3L) == 0L ? null : state == null ? null : state.text;

        // The direction is checked only on a full rebind, so a later change of layout direction
        // keeps the old bubble until invalidateAll runs. In right-to-left layout the mirrored
        // receiver bubble is used.
        if ((dirtyFlags & 2L) != 0) {
            if (AppUtils.isRtlLayout()) {
                ViewBindingAdapter.setBackground(
                        linearLayout,
                        AppCompatResources.getDrawable(
                                linearLayout.getContext(),
                                R.drawable.bubble_receiver_rtl
                        )
                );
            } else {
                ViewBindingAdapter.setBackground(
                        linearLayout,
                        AppCompatResources.getDrawable(
                                linearLayout.getContext(),
                                R.drawable.bubble_receiver
                        )
                );
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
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
            // Bit 2 alone is enough because both masks used in executeBindings, 2 and 3, include
            // it.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;

        // Any other id returns false and leaves state unchanged. A value that is not a
        // ReplyMessage throws ClassCastException.
        if (50 == variableId) {
            state = (ReplyMessage) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            notifyPropertyChanged(50);
            requestRebind();
            handled = true;
        }

        return handled;
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.user_icon, 3);
        viewIdMap.put(R.id.translate_status, 4);
    }
}
