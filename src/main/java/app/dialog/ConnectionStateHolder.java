package app.dialog;

import com.galtavik.happy.MiApp;

import app.util2.AppUtils;

import java.util.List;

/**
 * Lazily created singleton that tracks connection state and notifies listeners.
 */
public class ConnectionStateHolder {

    public List<Listener> listeners;

    /**
     * The constructor overwrites this default.
     */
    public f.a.a.e.a connectionState = f.a.a.e.a.Disconnected;

    private ConnectionStateHolder() {
        // Seeded from network availability, so the first real event may still repeat as a change.
        connectionState = AppUtils.isNetworkAvailable(MiApp.instance) ? f.a.a.e.a.Connected : f.a.a.e.a.Disconnected;

        // Only these states are forwarded, and they are delivered on the main thread.
        e.y.t_2.F()
                .sourceOnMain()
                .g(new f.a.a.e.c(new f.a.a.e.a[]{
                        f.a.a.e.a.Connected,
                        f.a.a.e.a.Authenticated,
                        f.a.a.e.a.Disconnected,
                        f.a.a.e.a.connectionClosed,
                        f.a.a.e.a.Reconnecting,
                        f.a.a.e.a.ConnectConflict,
                        f.a.a.e.a.ReconnectNotAuthorized
                }))
                .q(new ConnectionStateConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }

    /**
     * Holder class: the instance is built on first access to Instance.
     */
    public static class Instance {
        public static ConnectionStateHolder instance = new ConnectionStateHolder();
    }

    public interface Listener {
        void onConnectionStateChanged(f.a.a.e.a connectionState);
    }
}
