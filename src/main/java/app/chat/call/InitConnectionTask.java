/*
 * Each run passes the same stream to the listeners present in the client's list when it runs;
 * listeners added afterward never receive it.
 */
package app.chat.call;

import org.webrtc.MediaStream;

/**
 * Hands the remote stream to every listener, in list order.
 */
public class InitConnectionTask implements Runnable {
    public final PeerConnectionClient client;
    public final MediaStream stream;

    public InitConnectionTask(PeerConnectionClient client, MediaStream stream) {
        this.client = client;
        this.stream = stream;
    }

    @Override
    public void run() {
        for (PeerConnectionClient.ClientListener listener : this.client.listeners) {
            listener.onRemoteStream(this.stream);
        }
    }
}
