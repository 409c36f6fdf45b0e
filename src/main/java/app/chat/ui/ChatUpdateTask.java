/*
 * Runnable holding a title, content and parameter map, which on run are passed unchanged to the
 * chat fragment's addMessage with 0 as the final argument.
 */
package app.chat.ui;

import java.util.Map;

public class ChatUpdateTask implements Runnable {

    public final ChatFragment chatFragment;
    public final String title;
    public final String content;
    public final Map paramMap;

    public ChatUpdateTask(ChatFragment chatFragment, String title, String content, Map paramMap) {
        this.chatFragment = chatFragment;
        this.title = title;
        this.content = content;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        chatFragment.addMessage(title, content, paramMap, 0);
    }
}
