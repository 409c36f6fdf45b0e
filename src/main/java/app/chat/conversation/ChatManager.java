/*
 * Gives one shared entry point that builds the conversation repository and the thread event hub
 * only when first asked for, then returns the same objects on later calls.
 */
package app.chat.conversation;

/**
 * 会话仓库与会话事件的单例入口
 */

public class ChatManager {
    public static ChatManager instance;
    public ConversationRepository repository;
    public ThreadEventHub eventHub;

    public static synchronized ChatManager getInstance() {
        ChatManager i;
        if ((i = instance) == null) {
            synchronized (ChatManager.class) {
                if ((i = instance) == null)
                    instance = i = new ChatManager();
            }
        }
        return i;
    }

    public ChatManager() {
    }

    public ConversationRepository getRepository() {
        if (repository == null) {
            repository = new ConversationRepository();
        }
        return repository;
    }

    public ThreadEventHub getEventHub() {
        // Building the hub subscribes to chat events, so listening starts on the first call here.
        if (eventHub == null) {
            eventHub = new ThreadEventHub();
        }
        return eventHub;
    }

}
