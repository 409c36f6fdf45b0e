// Stand-in for org.webrtc.MediaStreamTrack (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public class MediaStreamTrack {
    private boolean enabled = true;

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
