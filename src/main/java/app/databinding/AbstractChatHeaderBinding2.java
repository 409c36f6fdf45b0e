/*
 * Binding base for a chat header layout made of a root constraint layout, a card, a
 * MessageChatHeader view, a constraint Group and several text views. The constructor forwards the
 * root and the observed field count to ViewDataBinding, then keeps the views callers update as
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractChatHeaderBinding2 extends ViewDataBinding{


    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final com.galtavik.happy.module.chat.header.MessageChatHeader chatHeader;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView infoText;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * this one affects more than a single view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;

    @NonNull
    public final android.widget.TextView timeText;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView countText;

    @NonNull
    public final android.widget.TextView extraText;

    /**
     * Fourteen views arrive in layout order, many of them TextViews, so a swapped argument still
     * compiles. The Space and the gift image are not exposed as fields.
     */
    public AbstractChatHeaderBinding2(Object bindingComponent, View root_, int localFieldCount
        ,androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ,androidx.cardview.widget.CardView cardView
        ,android.widget.TextView titleText
        ,android.view.View divider
        ,android.widget.Space space
        ,com.galtavik.happy.module.chat.header.MessageChatHeader chatHeader
        ,android.widget.ImageView chatGift
        ,android.widget.TextView statusText
        ,android.widget.TextView infoText
        ,androidx.constraintlayout.widget.Group group
        ,android.widget.TextView timeText
        ,android.widget.TextView nameText
        ,android.widget.TextView countText
        ,android.widget.TextView extraText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.divider = divider;
        this.chatHeader = chatHeader;
        this.statusText = statusText;
        this.infoText = infoText;
        this.group = group;
        this.timeText = timeText;
        this.nameText = nameText;
        this.countText = countText;
        this.extraText = extraText;
    }

}
