package app.chat.ui;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.Map;

public class ActivityMessageTask implements Runnable {
    public final ChatMainActivity activity;
    public final Map paramMap;

    public ActivityMessageTask(ChatMainActivity activity, Map paramMap) {
        this.activity = activity;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        // An agent's message: a fixed sender name, empty content and 1 as the last argument.
        activity.addConversationMessage("Maggie", "", paramMap, 1);
    }
}
