/*
 * Queues a bot reply for display by calling ChatFragment.addMessage with sender "Bot", an empty
 * player name and message type 1 when run, usually on the UI thread.
 */
package app.chat.ui;

import java.util.Map;

/**
 * 添加机器人消息
 */
public class AddBotMessageTask implements Runnable {
    private final Map messages;
    private final ChatFragment chatFragment;

    public AddBotMessageTask(ChatFragment chatFragment, Map messages) {
        this.chatFragment = chatFragment;
        this.messages = messages;
    }

    @Override
    public void run() {
        chatFragment.addMessage("Bot", "", messages, 1);
    }
}
