// Stand-in for org.webrtc.AudioTrack (the app's custom native WebRTC build, served by no registry): no sound.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
}
