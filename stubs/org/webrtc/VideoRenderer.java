// Stand-in for org.webrtc.VideoRenderer (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public class VideoRenderer {
    public static class I420Frame {
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Returns the frame's buffers; the stand-in holds none. */
    public static void renderFrameDone(I420Frame frame) {
    }
}
