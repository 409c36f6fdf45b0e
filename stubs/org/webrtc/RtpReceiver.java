// Stand-in for org.webrtc.RtpReceiver (the app's custom native WebRTC build, served by no registry).
package org.webrtc;

public class RtpReceiver {
}
