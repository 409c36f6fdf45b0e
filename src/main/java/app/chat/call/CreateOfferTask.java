/*
 * Runnable that starts an SDP offer on the client's peer connection with its shared SDP observer
 * and constraints; it does nothing while the connection is null.
 */
package app.chat.call;

import org.webrtc.PeerConnection;

public class CreateOfferTask implements Runnable{
    public final PeerConnectionClient client;

    public CreateOfferTask(PeerConnectionClient client) {
        this.client = client;

    }

    @Override
    public void run() {
        PeerConnection peerConnection = this.client.peerConnection;
        if (peerConnection != null) {
            peerConnection.createOffer(this.client.sdpObserver, this.client.sdpConstraints);
            return;
        }
    }
}
