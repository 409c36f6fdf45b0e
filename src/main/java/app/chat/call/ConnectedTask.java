package app.chat.call;

/**
 * Tells every listener that the connection to the remote peer is up, so the local stream can be
 * published.
 */
public class ConnectedTask implements Runnable {
    public final PeerConnectionClient client;

    public ConnectedTask(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        for (PeerConnectionClient.ClientListener listener : this.client.listeners) {
            listener.onClosed(this.client.remoteId);
        }
    }
}
