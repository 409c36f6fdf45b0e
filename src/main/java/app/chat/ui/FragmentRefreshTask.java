/*
 * Runnable that appends a new message with type 10 and status 1 to the fragment's conversation
 * list, then refreshes the list so that the new entry is displayed.
 */
package app.chat.ui;

import app.chat.model.ChatMessage;

public class FragmentRefreshTask implements Runnable {

    public final ChatFragment chatFragment;

    public FragmentRefreshTask(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        ChatMessage msg = new ChatMessage();
        msg.type = 10;
        msg.status = 1;
        chatFragment.conversationMessages.add(msg);
        chatFragment.refreshConversationList();
    }
}
