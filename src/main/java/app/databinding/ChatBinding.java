/*
 * Holds the final view references of a chat screen: a header, the message list, an input row with
 * a send button, emoji, sticker and gift panels, floating and hollow overlay layouts, and four
 * edge frames. It declares no bound variables and no binding logic. A concrete subclass finds the
 * views and passes them through the single constructor, which stores each one in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatAnchorFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

public abstract class ChatBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final FrameLayout frameTop;
    public final TextView hintText;
    public final TextView titleView;
    public final LinearLayout bottomLayout;
    public final FrameLayout frameLeft;
    public final EmojisView emojisView;
    public final ImageView avatarView;
    public final FrameLayout frameBottom;
    public final FloatLayout floatLayout;
    public final HollowLayout hollowLayout;
    public final MessageChatAnchorFooter anchorFooter;
    public final MessageChatHeader chatHeader;
    public final LinearLayout listLayout;
    public final TextView timeText;
    public final RelativeLayout rootLayout;
    public final MessageChatRecycleView recycleView;
    /**
     * Typed as RewardCoinStatusBase from this package rather than as a widget class, unlike the
     * other fields.
     */
    public final RewardCoinStatusBase stickerPanel;
    public final LinearLayout inputLayout;
    public final MessageGiftsView giftsView;
    public final LinearLayout giftLayout;
    public final TextView nameText;
    public final Button sendButton;
    public final TextView countText;
    public final FrameLayout frameRight;

    /**
     * Arguments arrive in a different order from the field declarations, and many share a type:
     * four LinearLayouts, four FrameLayouts, five TextViews and two ImageViews. A swapped argument
     * therefore still compiles but binds the wrong view, so callers must follow this parameter
     * order exactly.
     */
    public ChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MessageChatAnchorFooter anchorFooter, MessageGiftsView giftsView, MessageChatHeader chatHeader,
        EmojisView emojisView, RelativeLayout rootLayout, TextView titleView, LinearLayout bottomLayout,
        FloatLayout floatLayout, Button sendButton, TextView hintText,
        LinearLayout inputLayout, FrameLayout frameTop, HollowLayout hollowLayout, LinearLayout listLayout,
        RewardCoinStatusBase stickerPanel, LinearLayout giftLayout, ImageView imageView, TextView countText,
        FrameLayout frameBottom, MessageChatRecycleView recycleView, FrameLayout frameLeft, FrameLayout frameRight,
        TextView nameText, TextView timeText, ImageView avatarView) {
        // The third argument is passed through unchanged as ViewDataBinding's local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorFooter = anchorFooter;
        this.giftsView = giftsView;
        this.chatHeader = chatHeader;
        this.emojisView = emojisView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.bottomLayout = bottomLayout;
        this.floatLayout = floatLayout;
        this.sendButton = sendButton;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.frameTop = frameTop;
        this.hollowLayout = hollowLayout;
        this.listLayout = listLayout;
        this.stickerPanel = stickerPanel;
        this.giftLayout = giftLayout;
        this.imageView = imageView;
        this.countText = countText;
        this.frameBottom = frameBottom;
        this.recycleView = recycleView;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.nameText = nameText;
        this.timeText = timeText;
        this.avatarView = avatarView;
    }

}
