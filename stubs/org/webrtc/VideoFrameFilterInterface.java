// Stand-in for org.webrtc.VideoFrameFilterInterface of the app's custom native WebRTC build (served by no
// registry): a GL filter the camera capturer runs on each frame.
package org.webrtc;

public interface VideoFrameFilterInterface {
    void filterTextureFrame(int cameraIndex, byte[] nv21, int textureId, int width, int height, float[] textureMatrix,
                            FilterCallback callback);

    void startCapture();

    void stopCapture();
}
