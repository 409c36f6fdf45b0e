// Stand-in for org.webrtc.VideoTrack (the app's custom native WebRTC build, served by no registry): no frames
// are produced, so renderers and sinks stay blank.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    final List<VideoRenderer> renderers = new ArrayList<>();
    final List<VideoSink> sinks = new ArrayList<>();

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
