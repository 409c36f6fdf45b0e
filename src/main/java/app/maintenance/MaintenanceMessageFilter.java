/*
 * Predicate for the manager's chat stream: an event passes only when it is a MessageAdded event
 * and its message's type is 23.
 */
package app.maintenance;

import app.chat.event.ChatEventType;
import app.chat.event.ChatEvent;
import io.reactivex.functions.Predicate;
public final class MaintenanceMessageFilter implements Predicate<ChatEvent> {
    public static final MaintenanceMessageFilter INSTANCE = new MaintenanceMessageFilter();

    @Override
    public boolean test(ChatEvent msgInfo) {
        return msgInfo.type == ChatEventType.MessageAdded  && msgInfo.message.getType() == 23; // app系统消息
    }
}
