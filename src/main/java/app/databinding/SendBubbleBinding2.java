/*
 * Binds a sent chat bubble: a duration text from a FileMessage, an avatar image from a description
 * string and a background drawable chosen by layout direction. setDescription (variable id 30)
 * sets bit 0, setting data (id 50) sets bit 1, and invalidateAll sets bit 2. executeBindings
 * snapshots and clears the mask under the lock, then updates only the views whose inputs are
 * flagged. As a result, the background is recomputed only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.chat.message.model.FileMessage;
import app.util2.AppUtils;
import app.util2.DateUtil;
import com.live.veegopro.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class SendBubbleBinding2 extends ChatMessageBaseBinding {
    
    public static final SparseIntArray sIdMap;
        static {
        sIdMap = new SparseIntArray();
    // Only send_state (slot 4) and player (slot 5) are mapped by id; slots 1 to 3 carry
    // expressions and are found by tag.
    sIdMap.put(R.id.send_state, 4);
    sIdMap.put(R.id.player, 5);
    }

        public final FrameLayout rootLayout;
        public long dirtyFlags = -1L;

        public SendBubbleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sIdMap));
        }

        private SendBubbleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base arguments are the bubble LinearLayout (1), player (5), send state (4), time
        // text (2) and avatar (3).
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[1]
        , (ImageView) bindings[5]
        , (SendStateView) bindings[4]
        , (TextView) bindings[2]
        , (RoundedImageView) bindings[3]
        );
                    this.rootLayout = (FrameLayout) bindings[0];
                this.rootLayout.setTag(null);
                    this.root.setTag(null);
                    this.timeText.setTag(null);
                    this.avatar.setTag(null);
                    setRootTag(root);
                        invalidateAll();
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
                // Bit 2 means every view, including the direction-dependent background, must be
                // refreshed.
                dirtyFlags = 0x4L;
                        }
        requestRebind();
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                boolean variableSet = true;
                    // Id 30 goes through setDescription and id 50 stores the message directly; any
                    // other id returns false.
                    if (30 == variableId) {
                            setDescription((String) variable);
                }
        else if (50 == variableId) {
                            this.mData = (FileMessage) variable;
                            synchronized(this) {
                                dirtyFlags |= 0x2L;
                            }
                            notifyPropertyChanged(50);
                            super.requestRebind();
                }
        else {
                            variableSet = false;
                    }
                    return variableSet;
        }

        @Override
        public void setDescription(String Description) {
                this.mDescription = Description;
                    synchronized(this) {
                        // Bit 0 reloads only the avatar, per the 0x5L check in executeBindings.
                        dirtyFlags |= 0x1L;
                }
        notifyPropertyChanged(30);
        super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

        @Override
        public void executeBindings() {
                long dirtyFlags = 0;
                    synchronized(this) {
                        // Copy and clear happen in one lock, so concurrent setters schedule a
                        // fresh pass instead of being lost.
                        dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = 0;
                }
                    String Description = this.mDescription;
        String recordingTime = null;
        FileMessage Data = this.mData;
        android.graphics.drawable.Drawable bubbleSend = null;

                if ((dirtyFlags & 0x4L) != 0) {
                        dirtyFlags |= AppUtils.isRtlLayout() ? 0x10L : 0x8L;
                }
                // 0x6L matches data or full invalidation; with no message, the duration is
                // formatted from 0L.
                if ((dirtyFlags & 0x6L) != 0) {
                        // read DateUtil.formatDuration(data.size)
                        recordingTime = DateUtil.formatDuration(Data != null ? Data.size : 0L);
                }
                // Only bit 2 reaches this, so a later change of layout direction updates the
                // background only after invalidateAll. Here root is the bubble LinearLayout field,
                // whose context loads the drawable.
                if ((dirtyFlags & 0x4L) != 0) {
                        // read AppUtils.isRtlLayout() ? R.drawable.bubble_send_rtl : R.drawable.bubble_send
                        bubbleSend = AppUtils.isRtlLayout()
                                ? AppCompatResources.getDrawable(root.getContext(), R.drawable.bubble_send_rtl)
                                : AppCompatResources.getDrawable(root.getContext(), R.drawable.bubble_send);
                        ViewBindingAdapter.setBackground(this.root, bubbleSend);
                }
                if ((dirtyFlags & 0x6L) != 0) {
                        // The time text is refreshed for the same 0x6L bits that recomputed
                        // recordingTime above.
                        TextBindingAdapter.setText(this.timeText, recordingTime);
                }
                // 0x5L matches description or full invalidation. setDescription alone gives mask
                // 0x1, which skips the time (0x6) and background (0x4) but reloads the avatar.
                if ((dirtyFlags & 0x5L) != 0) {
                        ImageBindingAdapter.loadCircleImage(this.avatar, Description);
                }
        }
        /* flag mapping
            flag 0 (0x1L): description
            flag 1 (0x2L): data
            flag 2 (0x4L): null
        flag mapping end*/
}
