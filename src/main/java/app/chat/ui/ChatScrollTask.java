/*
 * Runnable that empties the fragment's input field, ignoring any exception such as one from a null
 * field.
 */
package app.chat.ui;

public class ChatScrollTask implements Runnable {

    public final ChatFragment chatFragment;

    public ChatScrollTask(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        try {
            chatFragment.inputEdit.setText("");
        } catch (Exception e) {}
    }
}
