/*
 * Reacts to every chat event, whatever its content, by asking the manager to fetch account info
 * again with a null argument.
 */
package app.billing.gems;

import app.chat.event.ChatEvent;
import io.reactivex.functions.Consumer;

public class ResetOnResultConsumer implements Consumer<ChatEvent> {
    public final SessionManager manager;

    public ResetOnResultConsumer(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(ChatEvent event) throws Exception {
        manager.fetchAccountInfo(null);
    }
}
