/*
 * Passes an event when its type equals any entry of the given array, and stops at the first hit.
 * An empty array matches nothing, and the array is kept by reference.
 */
package app.chat.event;

import io.reactivex.functions.Predicate;

public final class EventTypesMatcher implements Predicate<ChatEvent> {

    public final ChatEventType[] types;

    public EventTypesMatcher(ChatEventType[] types) {
        this.types = types;
    }

    @Override
    public boolean test(ChatEvent event) throws Exception {
        ChatEvent chatEvent = event;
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
