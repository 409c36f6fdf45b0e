/*
 * Collects the views of the chat screen into final fields: the header, the message list with its
 * scroll button, the input bar with send and camera controls, a record row, emoji and gift panels,
 * floating and hollow panels, and several frame layers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatUserFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

public abstract class MessageChatBinding extends ViewDataBinding {

    public final MessageChatUserFooter userFooter;

    public final MessageGiftsView giftsView;

    public final MessageChatHeader chatHeader;

    public final TextView emptyHint;

    /**
     * bottomRow is one of four LinearLayout parameters, along with inputBar, toolbarRow and
     * recordRow, which the compiler cannot tell apart by type.
     */
    public final LinearLayout bottomRow;

    public final EmojisView emojisView;

    public final LinearLayout toolbarRow;

    /**
     * sendText, emptyHint and micHint are all TextView, so their positions in the constructor call
     * must match exactly.
     */
    public final TextView sendText;

    public final HollowLayout hollowPanel;

    public final ImageView cameraButton;

    public final Button sendButton;

    /**
     * mediaLayer, scrollLayer and overlayLayer are all FrameLayout, so a wrong order in the
     * constructor call would not be caught by the compiler.
     */
    public final FrameLayout mediaLayer;

    public final LinearLayout recordRow;

    public final TextView micHint;

    public final FloatLayout floatPanel;

    public final MessageChatRecycleView messageList;

    public final ImageView scrollButton;

    public final LinearLayout inputBar;

    public final FrameLayout scrollLayer;

    public final FrameLayout overlayLayer;

    /**
     * After the three base arguments come twenty-one views by position; unclearHintLayout and
     * hollowPanel share the HollowLayout type, so swapping them would compile and bind the wrong
     * panel.
     */
    public MessageChatBinding(Object _bindingComponent, View _root, int _localFieldCount, MessageChatUserFooter userFooter, MessageGiftsView giftsView, MessageChatHeader chatHeader, EmojisView emojisView, LinearLayout inputBar, TextView sendText, LinearLayout toolbarRow, FloatLayout floatPanel, Button sendButton, TextView emptyHint, LinearLayout recordRow, FrameLayout mediaLayer, HollowLayout unclearHintLayout, HollowLayout hollowPanel, LinearLayout bottomRow, ImageView cameraButton, TextView micHint, FrameLayout overlayLayer, MessageChatRecycleView messageList, FrameLayout scrollLayer, ImageView scrollButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userFooter = userFooter;
        this.giftsView = giftsView;
        this.chatHeader = chatHeader;
        this.emojisView = emojisView;
        this.inputBar = inputBar;
        this.sendText = sendText;
        this.toolbarRow = toolbarRow;
        this.floatPanel = floatPanel;
        this.sendButton = sendButton;
        this.emptyHint = emptyHint;
        this.recordRow = recordRow;
        this.mediaLayer = mediaLayer;
        this.hollowPanel = hollowPanel;
        this.bottomRow = bottomRow;
        this.cameraButton = cameraButton;
        this.micHint = micHint;
        this.overlayLayer = overlayLayer;
        this.messageList = messageList;
        this.scrollLayer = scrollLayer;
        this.scrollButton = scrollButton;
    }
}
