// Stand-in for org.webrtc.mlkit.ICameraSource of the app's custom native WebRTC build (served by no registry):
// a face-detection source fed with the capturer's preview frames.
package org.webrtc.mlkit;

import android.hardware.Camera;

public interface ICameraSource extends Camera.PreviewCallback {
    void attach(int previewWidth, int previewHeight, int deviceRotation, int cameraIndex, int displayRotation);

    int getFrameCount();

    void startDetect();

    void stopDetect();
}
