// Stand-in for org.webrtc.SdpObserver (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
