/*
 * Runnable that removes the candidates reported by onIceCandidatesRemoved from the client's peer
 * connection, first flushing any queued remote candidates. It does nothing without a connection.
 */
package app.chat.call;

import org.webrtc.IceCandidate;

public class RemoveIceCandidatesTask implements Runnable {
  public final PeerConnectionClient client;
  public final IceCandidate candidates[];

  public RemoveIceCandidatesTask(PeerConnectionClient client, IceCandidate[] candidates) {
    this.client = client;
    this.candidates = candidates;
  }
  @Override
  public void run() {
    if (this.client.peerConnection == null) {
      return;
    }
    PeerConnectionClient.addQueuedIceCandidates(client);
    this.client.peerConnection.removeIceCandidates(candidates);
  }
}
