/*
 * Runnable that sends msg, with true as the first argument, as a conversation message when the
 * fragment is in conversation mode and through sendMessage otherwise; any exception is ignored.
 */
package app.chat.ui;

public class FragmentStateTask implements Runnable {
    
    public final ChatFragment chatFragment;
    public final String msg;

    public FragmentStateTask(ChatFragment chatFragment, String msg) {
        this.chatFragment = chatFragment;
        this.msg = msg;
    }
    
    @Override
    public void run() {
        try {
            if (chatFragment.inConversation) {
                chatFragment.sendConversationMessage(true, this.msg);
            } else {
                chatFragment.sendMessage(true, this.msg);
            }
        } catch (Exception e) {
            
        }
    }
}
