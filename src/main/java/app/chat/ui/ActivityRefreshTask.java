package app.chat.ui;

import app.chat.model.ChatMessage;
import com.ljoy.chatbot.ChatMainActivity;

public class ActivityRefreshTask implements Runnable {

    public final ChatMainActivity activity;

    public ActivityRefreshTask(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Appends a type 10, status 1 message to the agent list before refreshing it, so the refresh shows it.
        ChatMessage msg = new ChatMessage();
        msg.type = 10;
        msg.status = 1;
        activity.agentMessages.add(msg);
        activity.refreshAgentMessages();
    }
}
