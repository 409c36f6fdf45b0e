/*
 * Runnable that adds a conversation message to the chat fragment under a fixed sender name, with
 * empty content, the given map and 1 as the last argument.
 */
package app.chat.ui;

import java.util.Map;

public class FragmentMessageTask implements Runnable {
    public final ChatFragment chatFragment;
    public final Map paramMap;

    public FragmentMessageTask(ChatFragment chatFragment, Map paramMap) {
        this.chatFragment = chatFragment;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        chatFragment.addConversationMessage("Maggie", "", paramMap, 1);
    }
}
