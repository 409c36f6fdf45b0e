/*
 * Runnable that passes title, content and parameter map to the chat activity's addMessage with 0
 * as the last argument; ChatUpdateTask makes the same call on the fragment.
 */
package app.chat.ui;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.Map;

public class ShowMessageTask implements Runnable {
    
    public final ChatMainActivity activity;
    public final String title;
    public final String content;
    public final Map paramMap;

    public ShowMessageTask(ChatMainActivity activity, String title, String content, Map paramMap) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        activity.addMessage(title, content, paramMap, 0);
    }
}
