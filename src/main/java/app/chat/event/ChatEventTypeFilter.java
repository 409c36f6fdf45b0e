package app.chat.event;

import i.b.f0.h_2;

public final class ChatEventTypeFilter implements h_2 {

    public final ChatEventType type;

    public ChatEventTypeFilter(ChatEventType type) {
        this.type = type;
    }

    @Override
    public boolean a(Object event) throws Exception {
        ChatEvent chatEvent = (ChatEvent) event;
        return chatEvent.type == type;
    }
}
