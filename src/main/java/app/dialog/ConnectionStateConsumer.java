/*
 * Receives connection events and copies their type into a ConnectionStateHolder, telling the
 * holder's listeners only when the type differs from the stored one.
 */
package app.dialog;

import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ConnectionStateConsumer implements Consumer<ChatEvent> {

    public final ConnectionStateHolder holder;

    public ConnectionStateConsumer(ConnectionStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(ChatEvent event) throws Exception {
        ConnectionStateHolder holder = this.holder;
        ChatEventType connectionState = event.type;

        // A repeated event, such as two Connected in a row, is dropped, so listeners hear each
        // change once.
        if (holder.connectionState == connectionState) return;

        holder.connectionState = connectionState;
        List<ConnectionStateHolder.Listener> listeners = holder.listeners;
        // The new state is stored even when there is nobody to notify.
        if (listeners == null || listeners.size() <= 0) return;

        for (ConnectionStateHolder.Listener listener: listeners) {
            listener.onConnectionStateChanged(connectionState);
        }
    }
}
