/*
 * Keeps the app's last known chat connection state in one shared instance. The constructor seeds
 * the state from network availability. It then subscribes on the main thread to connection-related
 * chat events, and ConnectionStateConsumer updates the state and notifies listeners on each
 * change.
 */
package app.dialog;

import com.galtavik.happy.MiApp;

import app.util2.AppUtils;
import app.chat.ApiClient2;
import app.chat.event.ChatEventType;
import app.chat.event.EventTypesMatcher;

import java.util.List;

public class ConnectionStateHolder {

    /**
     * Starts null; the consumer skips notification until a list is assigned.
     */
    public List<Listener> listeners;

    public ChatEventType connectionState = ChatEventType.Disconnected;

    private ConnectionStateHolder() {
        connectionState = AppUtils.isNetworkAvailable(MiApp.instance) ? ChatEventType.Connected : ChatEventType.Disconnected;

        ApiClient2.events()
                .sourceOnMain()
                .filter(new EventTypesMatcher(new ChatEventType[]{
                        ChatEventType.Connected,
                        ChatEventType.Authenticated,
                        ChatEventType.Disconnected,
                        ChatEventType.connectionClosed,
                        ChatEventType.Reconnecting,
                        ChatEventType.ConnectConflict,
                        ChatEventType.ReconnectNotAuthorized
                }))
                .subscribe(new ConnectionStateConsumer(this));
    }

    /**
     * Holder class: the instance is built on first access to SingletonHolder.
     */
    public static class SingletonHolder {
        /**
         * Creating the instance also starts the event subscription, so no change is tracked before
         * something reads INSTANCE.
         */
        public static ConnectionStateHolder INSTANCE = new ConnectionStateHolder();
    }

    public interface Listener {
        void onConnectionStateChanged(ChatEventType connectionState);
    }
}
