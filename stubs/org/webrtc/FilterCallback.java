// Stand-in for org.webrtc.FilterCallback of the app's custom native WebRTC build (served by no registry):
// a capture filter hands back the texture it drew into.
package org.webrtc;

public interface FilterCallback {
    void onComplete(int textureId, boolean changed);
}
