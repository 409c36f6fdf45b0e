/*
 * Runnable that builds the client's media constraints and then its peer connection, in that order.
 * Any exception is printed and swallowed, so the task ends quietly.
 */
package app.chat.call;

public class StartupTask implements Runnable {
    public final PeerConnectionClient client;

    public StartupTask(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            PeerConnectionClient.createMediaConstraints(this.client);
            PeerConnectionClient.createPeerConnection(this.client);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
