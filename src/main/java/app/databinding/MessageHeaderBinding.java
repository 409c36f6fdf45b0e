/*
 * Abstract binding for a message chat header with a card view, divider, MessageChatHeader and an
 * avatar with name, level, count and status texts. It has no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.module.chat.header.MessageChatHeader;

public abstract class MessageHeaderBinding extends ViewDataBinding {
    public final CardView cardView;
    public final View dividerView;
    public final MessageChatHeader headerView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView countText;
    public final TextView statusText;
    
    /**
     * The nine views must come in exactly this order. The Space after dividerView is accepted but
     * kept in no field, and the four trailing TextViews are told apart only by position.
     */
    public MessageHeaderBinding(final Object o, final View view, final int n, final CardView cardView, final View dividerView, final Space space, final MessageChatHeader headerView, final ImageView avatarImage, final TextView nameText, final TextView levelText, final TextView countText, final TextView statusText) {
        super(o, view, n);
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.headerView = headerView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.countText = countText;
        this.statusText = statusText;
    }
}
