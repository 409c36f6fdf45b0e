package app.chat.call;

/**
 * Tells every listener that the chat with the remote peer stopped (ICE failed or the peer closed
 * a pending chat), so the call is hung up.
 */
public class ResetTask implements Runnable {
    public final PeerConnectionClient client;

    public ResetTask(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        for (PeerConnectionClient.ClientListener listener : this.client.listeners) {
            listener.onAccepted(this.client.remoteId);
        }
    }
}
