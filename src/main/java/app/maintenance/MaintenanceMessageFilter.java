package app.maintenance;

import f.a.a.e.a;
import app.chat.event.ChatEvent;
import io.reactivex.functions.Predicate;
/**
 * Lets through only newly added messages whose type is 23.
 */
public final class MaintenanceMessageFilter implements Predicate<ChatEvent> {
    public static final MaintenanceMessageFilter INSTANCE = new MaintenanceMessageFilter();

    @Override
    public boolean a(ChatEvent msgInfo) {
        return msgInfo.a_4 == a.MessageAdded  && msgInfo.b.getType() == 23; // app系统消息
    }
}
