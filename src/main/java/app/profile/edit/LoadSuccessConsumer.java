/*
 * For each ChatEvent, builds a message item from the event's message and reads it as a LinkMessage
 * description. It then shows the host fragment's loading indicator.
 */
package app.profile.edit;

import app.main.core.module.util.ChatHelper;
import app.chat.message.model.LinkMessage;
import app.chat.event.ChatEvent;
import io.reactivex.functions.Consumer;

public class LoadSuccessConsumer implements Consumer<ChatEvent> {
    public final ProfileEditFragment host;

    public LoadSuccessConsumer(ProfileEditFragment host) {
        this.host = host;
    }

    @Override
    public void accept(ChatEvent event) throws Exception {
        final chat.message.model.MessageItem item = ChatHelper.buildMessageItem(event.message);
        // The event must carry a link message; any other item type fails this cast with
        // ClassCastException.
        final LinkMessage link = (LinkMessage) item;
        final String path = link.description;
        host.setLoadingVisible(true);
    }
}
