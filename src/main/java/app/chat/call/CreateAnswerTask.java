/*
 * Runnable that asks the client's peer connection for an SDP answer and clears the initiator flag
 * first; the result reaches the client's SdpHandler, and nothing happens without a connection.
 */
package app.chat.call;

import org.webrtc.PeerConnection;

public class CreateAnswerTask implements Runnable {
    public final PeerConnectionClient client;

    public CreateAnswerTask(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        PeerConnection peerConnection = this.client.peerConnection;
        if (peerConnection != null) {
            this.client.initiator = false;
            peerConnection.createAnswer(this.client.sdpObserver,
                    this.client.sdpConstraints);
        }
    }
}
