// Stand-in for org.webrtc.RendererCommon (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
