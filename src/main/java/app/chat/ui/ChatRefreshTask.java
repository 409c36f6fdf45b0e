/*
 * Runnable that clears the activity's chat input field; any exception thrown while clearing, such
 * as from a null field, is swallowed.
 */
package app.chat.ui;

import com.ljoy.chatbot.ChatMainActivity;

public class ChatRefreshTask implements Runnable {
    
    public final ChatMainActivity activity;

    public ChatRefreshTask(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.inputEdit.setText("");
        } catch (Exception e) {
            
        }
    }
}
