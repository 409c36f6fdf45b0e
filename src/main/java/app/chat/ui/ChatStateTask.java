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
            // J selects e or f; both receive true and msg. Exceptions are ignored.
            if (activity.J) {
                activity.e(true, this.msg);
            } else {
                activity.f(true, this.msg);
            }
        } catch (Exception e) {
            
        }
    }
}
