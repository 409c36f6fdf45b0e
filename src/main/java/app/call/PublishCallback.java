/*
 * Handles the result of publishing the local stream. It reports the outcome to the manager's
 * listener and, on success, stamps publishTime and counts one of the two events needed before the
 * call is established.
 */
package app.call;

import android.os.SystemClock;
import android.util.Log;

import app.webrtc.Callback;

public class PublishCallback implements Callback<Void> {
    public final CallManager manager;
    public PublishCallback(CallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Log.w("lbe-call", "publish" + " chating flag = " + this.manager.chatStage);
        if(manager.listener != null) manager.listener.onPublishResult(true,"");
        this.manager.publishTime = SystemClock.elapsedRealtime();
        synchronized (this.manager.lock) {
            // Shares chatStage with the remote-stream handler under the same lock. Whichever of
            // the two events arrives second sees 2, bumps it to 3 and fires onCallEstablished
            // once.
            this.manager.chatStage++;
            if (this.manager.chatStage == 2) {
                this.manager.chatStage++;
                this.manager.setState(CallManager.CallState.CHATING);
                if (this.manager.listener != null) {
                    this.manager.listener.onCallEstablished();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        if(manager.listener != null) manager.listener.onPublishResult(false,e.toString());
        e.printStackTrace();
    }
}
