/*
 * Runnable that passes one string to onDenied on every listener registered on the client, in the
 * iteration order of the listeners collection.
 */
package app.chat.call;

public class StringEventTask implements Runnable {
    public final PeerConnectionClient client;
    public final String value;

    public StringEventTask(PeerConnectionClient client, String value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void run() {
        for (PeerConnectionClient.ClientListener listener : this.client.listeners) {
            listener.onDenied(this.value);
        }
    }
}
