/*
 * Binds a label string to an image loaded into the avatar view, and sets the bubble container's
 * background by layout direction. Bit 0x1 marks a label change and bit 0x4 a full invalidation;
 * executeBindings reloads the image on either bit but sets the background only on 0x4. setVariable
 * accepts the label id and the message id and rejects all others.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.model.TimedMessage;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public class SendBubbleBinding extends BaseRoundedBinding {

    public long mDirtyFlags = -1L;

    public final FrameLayout root;

    /**
     * Only slots 3 and 4 have id entries; slots 1 and 2 are found by layout tag, and slot 0 is the
     * root frame.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.send_text, 3);
        sViewsWithIds.put(R.id.video, 4);
    }

    public SendBubbleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SendBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the base constructor's order (3, 2, 4, 1), not in slot order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (RoundedImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[1]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // Clears the layout tags of the views this binding writes to in executeBindings.
        avatarView.setTag(null);
        container.setTag(null);


        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 30 is the id this class also passes to notifyPropertyChanged for the label.
        if (30 == variableId) {

            setLabel((String) variable);
        } else if (50 == variableId) {

            // the message is not bound in this layout; only its type is checked
            TimedMessage message = (TimedMessage) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public  void setLabel(String label) {

        this.label = label;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String labelString = label;

        // Only a full invalidation (0x4) reaches this branch; it records the chosen direction in
        // the local copy of the flags only.
        if ((dirtyFlags & 0x4L) != 0) {


            if ((dirtyFlags & 0x4L) != 0) {
                if (AppUtils.isRtlLayout()) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

        // Mask 0x5 joins the label bit and the full-invalidation bit. For example, setLabel("a")
        // after the first bind leaves the flags at 0x1, so the image reloads while the background
        // below is left alone.
        if ((dirtyFlags & 0x5L) != 0) {


            ImageBindingAdapter.loadCircleImage(avatarView, labelString);
        }

        if ((dirtyFlags & 0x4L) != 0) {

            LinearLayout bubble = container;
            Context context;
            int backgroundRes;
            // The direction is read at bind time, so a later direction change takes effect only
            // after invalidateAll.
            if (AppUtils.isRtlLayout()) {
                context = container.getContext();
                backgroundRes = R.drawable.bubble_send_rtl;
            } else {
                context = container.getContext();
                backgroundRes = R.drawable.bubble_send;
            }
            ViewBindingAdapter.setBackground(bubble, AppCompatResources.getDrawable(context, backgroundRes));
        }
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
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
