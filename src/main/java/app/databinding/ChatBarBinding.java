/*
 * Holds the views of the chat action bar: a message button, a video button with its text, an
 * add-friend frame with its text, a remove-friend button and a spacer view, all inside a
 * LinearLayout. A subclass supplies them and the constructor keeps each in a final field. Showing
 * or hiding the friend buttons is done by the code that uses these references.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the chat action bar: message, video, add and remove friend buttons.
 */
public abstract class ChatBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout barLayout;

    @NonNull
    public final android.widget.TextView tvFriend;

    @NonNull
    public final android.widget.TextView tvVideo;

    @NonNull
    public final android.widget.FrameLayout addFriendButton;

    @NonNull
    public final android.view.View viewGap;

    @NonNull
    public final android.widget.ImageButton messageButton;

    @NonNull
    public final android.widget.ImageButton removeFriendButton;

    @NonNull
    public final android.widget.FrameLayout videoButton;

    /**
     * Views arrive in field order. messageButton and removeFriendButton are both ImageButton, and
     * addFriendButton and videoButton are both FrameLayout, so swapped pairs compile unnoticed.
     */
    public ChatBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout barLayout,
            android.widget.TextView tvFriend,
            android.widget.TextView tvVideo,
            android.widget.FrameLayout addFriendButton,
            android.view.View viewGap,
            android.widget.ImageButton messageButton,
            android.widget.ImageButton removeFriendButton,
            android.widget.FrameLayout videoButton) {
        // Super must run first so ViewDataBinding holds the root before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.barLayout = barLayout;
        this.tvFriend = tvFriend;
        this.tvVideo = tvVideo;
        this.addFriendButton = addFriendButton;
        this.viewGap = viewGap;
        this.messageButton = messageButton;
        this.removeFriendButton = removeFriendButton;
        this.videoButton = videoButton;
    }
}
