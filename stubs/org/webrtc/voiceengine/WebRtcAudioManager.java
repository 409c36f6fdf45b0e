// Stand-in for org.webrtc.voiceengine.WebRtcAudioManager (the app's custom native WebRTC build, served by no
// registry).
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
