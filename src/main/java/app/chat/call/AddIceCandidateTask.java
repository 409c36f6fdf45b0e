/*
 * Runnable, run on the client's executor, that hands one remote ICE candidate to the client's
 * current peer connection. When that connection is null, the candidate is dropped.
 */
package app.chat.call;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public  class AddIceCandidateTask implements Runnable{

    public final PeerConnectionClient peerConnectionClient;
    public final IceCandidate candidate;

    public AddIceCandidateTask(PeerConnectionClient peerConnectionClient, IceCandidate candidate) {
        this.peerConnectionClient = peerConnectionClient;
        this.candidate = candidate;

    }

    @Override
    public void run() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        PeerConnection peerConnection = this.peerConnectionClient.peerConnection;
        if (peerConnection != null) {

            peerConnection.addIceCandidate(this.candidate);
        }
    }
}
