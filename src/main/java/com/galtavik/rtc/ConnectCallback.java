/*
 * Handles the result of connecting to the signaling server. Success marks the service CONNECTED
 * and tells the listener; failure reports a disconnect and then starts the service's asynchronous
 * hang-up teardown.
 */
package com.galtavik.rtc;

import com.galtavik.sdk.Callback;

public final class ConnectCallback implements Callback {

    final WebRtcService service;

    public ConnectCallback(WebRtcService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object v) {
        service.setState(WebRtcService.RtcState.CONNECTED);
        if (service.eventListener != null) {
            service.eventListener.onServerConnected();
        }
    }

    @Override
    public void onError(Exception e) {
        if (service.eventListener != null) {
            service.eventListener.onServerDisconnected("connect failed");
        }
        service.hangUp();
    }

}
