/*
 * Runnable that passes one string to onInvitation on every listener registered on the client,
 * using the listeners collection as it stands when the task runs.
 */
package app.chat.call;

public class OtherStringEventTask implements Runnable {
    public final PeerConnectionClient client;
    public final String value;

    public OtherStringEventTask(PeerConnectionClient client, String value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void run() {
        for (PeerConnectionClient.ClientListener listener : this.client.listeners) {
            listener.onInvitation(this.value);
        }
    }
}
