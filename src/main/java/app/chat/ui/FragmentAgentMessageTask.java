/*
 * Runnable that passes its title, content and parameter map to the chat fragment's
 * addConversationMessage with 0 as the last argument; it is the conversation counterpart of
 * ChatUpdateTask's addMessage call.
 */
package app.chat.ui;

import java.util.Map;

public class FragmentAgentMessageTask implements Runnable {

    public final ChatFragment chatFragment;
    public final String title;
    public final String content;
    public final Map paramMap;

    public FragmentAgentMessageTask(ChatFragment chatFragment, String title, String content, Map paramMap) {
        this.chatFragment = chatFragment;
        this.title = title;
        this.content = content;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        chatFragment.addConversationMessage(title, content, paramMap, 0);
    }
}
