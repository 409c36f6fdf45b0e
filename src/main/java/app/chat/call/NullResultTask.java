/*
 * Runnable that calls onSuccess(null) on the stored callback when run, or does nothing if that
 * callback is null.
 */
package app.chat.call;

import app.webrtc.Callback;

public class NullResultTask implements Runnable {
    public final Callback callback;

    public NullResultTask(PeerConnectionClient client, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Callback cb = this.callback;
        if (cb != null) {
            cb.onSuccess(null);
        }
    }
}
