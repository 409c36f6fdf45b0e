package app.chat.call;

/**
 * Restarts negotiation after the ICE connection dropped, so new candidates are gathered. Does
 * nothing once the connection is closed.
 */
public class RenegotiateTask implements Runnable {
    public final PeerConnectionClient client;

    public RenegotiateTask(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (this.client.peerConnection != null) {
            this.client.tryStartNegotiation();
        }
    }
}
