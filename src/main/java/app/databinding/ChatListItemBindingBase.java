/*
 * Holds the views of a conversation row: a rounded avatar, grade and VIP images, user name, last
 * message, time, coins, reward coins and status text, in a FrameLayout root. A subclass passes the
 * views to the constructor and keeps the bound conversation in the protected bindable mItem field,
 * which the row's texts and images are expected to reflect. The constructor sets only the view
 * fields, so mItem stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a conversation row: avatar, name, last message, time, coins and unread status.
 */
public abstract class ChatListItemBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    @NonNull
    public final com.galtavik.happy.ui.widgets.drawable.RoundedImageView icon;

    @NonNull
    public final android.widget.ImageView ivGrade;

    @NonNull
    public final android.widget.TextView lastMessage;

    @NonNull
    public final android.widget.TextView messageTime;

    @NonNull
    public final android.widget.TextView tvCoins;

    @NonNull
    public final android.widget.TextView tvRewardCoins;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView userName;

    @NonNull
    public final android.widget.ImageView vipLogo;

    /**
     * Arguments follow field order. Six TextView arguments (lastMessage, messageTime, tvCoins,
     * tvRewardCoins, statusText, userName) sit side by side, so a swap compiles but shows one
     * value in another's slot. ivGrade and vipLogo share ImageView in the same way.
     */
    public ChatListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout rootLayout,
            com.galtavik.happy.ui.widgets.drawable.RoundedImageView icon,
            android.widget.ImageView ivGrade,
            android.widget.TextView lastMessage,
            android.widget.TextView messageTime,
            android.widget.TextView tvCoins,
            android.widget.TextView tvRewardCoins,
            android.widget.TextView statusText,
            android.widget.TextView userName,
            android.widget.ImageView vipLogo) {
        // ViewDataBinding is set up first with the component, root and local field count before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.ivGrade = ivGrade;
        this.lastMessage = lastMessage;
        this.messageTime = messageTime;
        this.tvCoins = tvCoins;
        this.tvRewardCoins = tvRewardCoins;
        this.statusText = statusText;
        this.userName = userName;
        this.vipLogo = vipLogo;
    }

    /**
     * The conversation shown by this row; the implementation sets it as variable 11.
     */
    @androidx.databinding.Bindable
    protected app.chat.model2.ThreadItem mItem;
}
