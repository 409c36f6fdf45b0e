package app.chat.event;

import i.b.f0.h_2;

public final class EventTypesMatcher implements h_2 {

    public final ChatEventType[] types;

    public EventTypesMatcher(ChatEventType[] types) {
        this.types = types;
    }

    @Override
    public boolean a(Object event) throws Exception {
        ChatEvent chatEvent = (ChatEvent) event;
        boolean match = false;
        for(ChatEventType type : types){
            if(chatEvent.type == type){
                match = true;
                break;
            }
        }
        return match;
    }
}
