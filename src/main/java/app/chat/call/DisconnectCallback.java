package app.chat.call;

import app.webrtc.Callback;

/**
 * Result of a signaling disconnect. Either way the wrapped callback runs on the client's executor,
 * after the tasks already queued there.
 */
public class DisconnectCallback implements Callback<Void> {
    public final PeerConnectionClient client;
    public final Callback<Void> callback;

    public DisconnectCallback(PeerConnectionClient client, Callback<Void> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void value) {
        this.client.executor.execute(new NullResultTask(this.client, this.callback));
    }

    @Override
    public void onFailure(final Exception exception) {
        this.client.executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(exception);
            }
        });
    }
}
