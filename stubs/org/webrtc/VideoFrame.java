// Stand-in for org.webrtc.VideoFrame (the app's custom native WebRTC build, served by no registry): no frame
// is ever made, as no video is decoded.
package org.webrtc;

public class VideoFrame {
}
