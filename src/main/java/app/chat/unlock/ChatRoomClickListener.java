/*
 * On click, accepts the owner's target as a friend with source "chat_room", passing the owner's
 * default status, then removes the bottom row.
 */
package app.chat.unlock;

import android.view.View;

import app.main.core.module.util.ChatHelper;

public final class ChatRoomClickListener implements View.OnClickListener {
    public final ChatRoomMessageFragment owner;

    public ChatRoomClickListener(ChatRoomMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ChatHelper.acceptFriend(true, owner.targetJid, "chat_room", "none", owner.defaultStatus, null);
        // GONE collapses the row, so it takes no layout space.
        owner.binding.bottomRow.setVisibility(View.GONE);
    }
}
