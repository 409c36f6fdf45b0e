// Stand-in for org.webrtc.StatsObserver (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
