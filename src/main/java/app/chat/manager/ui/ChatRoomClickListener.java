package app.chat.manager.ui;

import android.view.View;

import app.main.core.module.util.ChatHelper;

/**
 * OnClickListener that accepts the friend request from the chat room and hides the gift layout
 */
public final class ChatRoomClickListener implements View.OnClickListener {

    public final BaseChatFragment fragment;

    public ChatRoomClickListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        // Accepts the friend request for the chat's target, sourced as "chat_room", with no
        // callback.
        BaseChatFragment chatFragment = fragment;
        ChatHelper.acceptFriend(true,
                chatFragment.targetJid,
                "chat_room",
                "none",
                chatFragment.defaultStatus,
                null);
        // The gift layout is hidden right after the accept call returns, without waiting for its
        // outcome.
        chatFragment.binding.giftLayout.setVisibility(View.GONE);

    }
}
