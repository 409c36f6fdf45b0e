package app.match.event;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;
import app.chat.model3.IqResult;

/**
 * A match result from the chat server: the matched user and the server's answer.
 */
public class MatchResultEvent extends ChatEvent {
    public IqResult result;

    public MatchResultEvent(ChatEventType type) {
        super(type);
    }
}
