/*
 * Completes a signaling connect request. Success moves the manager to CONNECTED and notifies its
 * listener; failure reports a disconnect and starts the manager's asynchronous hangup.
 */
package app.call;

import app.webrtc.Callback;

public class ConnectCallback implements Callback<String> {
    public final CallManager manager;
    public ConnectCallback(CallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String aDouble) {
        manager.setState(CallManager.CallState.CONNECTED);
        if(manager.listener != null) manager.listener.onServerConnected();
    }

    @Override
    public void onFailure(Exception e) {
        if(manager.listener != null) manager.listener.onServerDisconnected("connect failed");
        manager.hangup();
    }
}
