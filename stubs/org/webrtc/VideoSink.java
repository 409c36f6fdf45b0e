// Stand-in for org.webrtc.VideoSink (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
