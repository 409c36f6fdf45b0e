package app.chat.ui;

import com.ljoy.chatbot.ChatMainActivity;

public class ChatStateTask implements Runnable {
    
    public final ChatMainActivity activity;
    public final String msg;

    public ChatStateTask(ChatMainActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }
    
    @Override
    public void run() {
        try {
            // The uploaded image goes to the agent in conversation mode, otherwise to the bot.
            // Exceptions are ignored.
            if (activity.inConversation) {
                activity.sendConversationMessage(true, this.msg);
            } else {
                activity.sendMessage(true, this.msg);
            }
        } catch (Exception e) {
            
        }
    }
}
