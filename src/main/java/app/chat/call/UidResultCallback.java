/*
 * Callback wrapper that first passes the raw string response to an optional inner callback. It
 * then parses that response as JSON and stores its uid field as the client's remoteId, and
 * failures are ignored.
 */
package app.chat.call;

import app.webrtc.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class UidResultCallback implements Callback {
    public final PeerConnectionClient client;
    public final Callback callback;

    public UidResultCallback(PeerConnectionClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        String uidJson = (String) response;
        Callback onResult = this.callback;
        if (onResult != null) {
            onResult.onSuccess(uidJson);
        }
        // A non-JSON response or a missing uid only prints the error and leaves remoteId
        // unchanged; the inner callback has already been called by then.
        try {
            JSONObject json = new JSONObject(uidJson);
            this.client.remoteId = json.getString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception error) {
        // no-op
    }
}
