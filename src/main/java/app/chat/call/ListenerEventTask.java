/*
 * Runnable that passes one key/value signal to every listener registered on the client. It calls
 * onSignal on each listener in the iteration order of the client's listeners collection.
 */
package app.chat.call;

public class ListenerEventTask implements Runnable {
    public final PeerConnectionClient client;
    public final String key;
    public final String value;

    public ListenerEventTask(PeerConnectionClient client, String key, String value) {
        this.client = client;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        for (PeerConnectionClient.ClientListener listener : this.client.listeners) {
            listener.onSignal(this.key, this.value);
        }
    }
}
