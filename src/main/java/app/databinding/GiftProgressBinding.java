/*
 * Binds a message row that shows the current user's avatar, a media thumbnail, a translation
 * progress bar and two text views, using a TranslatableMediaMessage and a title string. setMessage
 * (id 20) sets dirty bit 0x1, setTitle (id 53) sets 0x2 and invalidateAll sets 0x4; each schedules
 * a rebind. executeBindings takes and clears the flags under the lock, works out visibilities from
 * the message, then updates only the views whose masks meet the taken flags: message views on 0x5,
 * the avatar on 0x4 alone, the time text on 0x6.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.veegopro.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.main.core.module.util.ChatHelper;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.message.model.TranslateState;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class GiftProgressBinding extends MessageItemBinding3 {

    /**
     * ll_origin (slot 6) and iv_gift (slot 7) are found by id rather than by binding tag, so their
     * tags are not cleared below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_origin, 6);
        sViewsWithIds.put(R.id.iv_gift, 7);
    }
    public final RelativeLayout root;

    public long dirtyFlags = -1;

    public GiftProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root RelativeLayout in 0, the bound views in 1 to 5, and the id-mapped
        // views in 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private GiftProgressBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (RoundedImageView) views[1]
                , (ImageView) views[7]
                , (ImageView) views[4]
                , (LinearLayout) views[6]
                , (ProgressBar) views[5]
                , (TextView) views[2]
                , (TextView) views[3]
        );

        // Clears the binding tag on each view that the bindings write to, once mapBindings has
        // found it.
        this.avatar.setTag(null);

        this.mediaIcon.setTag(null);

        this.root = (RelativeLayout) views[0];
        this.root.setTag(null);

        this.progress.setTag(null);

        this.timeText.setTag(null);

        this.nameText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 20 and 53 go to their typed setters, and a value of the wrong type fails the cast;
        // any other id returns false.
        switch (variableId) {
            case 20:
                setMessage((TranslatableMediaMessage) variable);
                return true;
            case 53:
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setMessage(TranslatableMediaMessage message) {
        // The message is stored before the bit is set under the lock, so a pass that sees bit 0x1
        // also sees this message.
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x2 reaches only the time text in executeBindings.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them; 0x4 alone still meets the 0x5
            // and 0x6 masks, so every bound view is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        TranslatableMediaMessage message = null;
        String title = null;
        TranslateState messageTranslateState4 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProgress18 = false;
        boolean messageTranslateStateTranslatingMessageTranslateState11 = false;
        int viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE13 = 0;
        int viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE14 = 0;
        String messageOmLoadCircleImageMessageThumbnailUrl15 = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These values are read after the lock is released; the flags taken under the lock decide
        // which views receive them.
        message = this.message;
        title = this.title;

        // 0x5 covers a message change (0x1) and full invalidation (0x4); a title-only change (0x2)
        // skips this block and leaves the message views as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null message leaves the translate state and thumbnail null, so the progress bar is
            // hidden and loadCircleImage gets a null URL.
            if (message != null) {
                // read message.translateState
                messageTranslateState4 = message.translateState;
                // read message.thumbnailUrl
                messageOmLoadCircleImageMessageThumbnailUrl15 = message.thumbnailUrl;
            }


            // the bound text is always null, so these views stay hidden
            androidxDatabindingViewDataBindingSafeUnboxProgress18 = TextUtils.isEmpty(null);

            // Identity comparison: true only while the state is exactly Translating; null or any
            // other state gives false.
            messageTranslateStateTranslatingMessageTranslateState11 = (messageTranslateState4) == (TranslateState.Translating);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxProgress18) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageTranslateStateTranslatingMessageTranslateState11) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE13 = (androidxDatabindingViewDataBindingSafeUnboxProgress18) ? (View.GONE) : (View.VISIBLE);
            // The message is not observed, so a later change to its translateState shows only
            // after setMessage or invalidateAll starts another pass.
            viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE14 = (messageTranslateStateTranslatingMessageTranslateState11) ? (View.VISIBLE) : (View.GONE);
        }


        // Only on full invalidation: the avatar comes from ChatHelper.getCurrentUserAvatarUrl, not
        // from the message, so setMessage and setTitle never reload it.
        if ((dirtyFlags & 0x4L) != 0) {

            ImageBindingAdapter.loadCircleImage(this.avatar, ChatHelper.getCurrentUserAvatarUrl());
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.loadCircleImage(this.mediaIcon, messageOmLoadCircleImageMessageThumbnailUrl15);
            this.mediaIcon.setVisibility(viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE13);
            this.progress.setVisibility(viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE14);
            // nameText is given null text on every message or full pass.
            TextBindingAdapter.setText(this.nameText, null);
            this.nameText.setVisibility(viewCALL0VisibilityVISIBLEViewCALL1VisibilityGONE13);
        }
        // 0x6 covers a title change (0x2) and full invalidation (0x4); the title string is written
        // into timeText, and a null title passes null.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.timeText, title);
        }
    }
}
