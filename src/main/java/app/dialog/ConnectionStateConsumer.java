package app.dialog;

import java.util.List;

/**
 * Passes on only real state changes, so listeners never get the same state twice in a row.
 */
public class ConnectionStateConsumer implements i.b.f0.f_2 {

    public final ConnectionStateHolder holder;

    public ConnectionStateConsumer(ConnectionStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object o) throws Exception {
        f.a.a.e.e_2 event = (f.a.a.e.e_2) o;
        ConnectionStateHolder holder = this.holder;
        f.a.a.e.a connectionState = event.a_4;

        // Repeated events with an unchanged state are dropped here.
        if (holder.connectionState == connectionState) return;

        // The state is stored even when there are no listeners, so later readers see the latest
        // value.
        holder.connectionState = connectionState;
        List<ConnectionStateHolder.Listener> listeners = holder.listeners;
        if (listeners == null || listeners.size() <= 0) return;

        for (ConnectionStateHolder.Listener listener: listeners) {
            listener.onConnectionStateChanged(connectionState);
        }
    }
}
