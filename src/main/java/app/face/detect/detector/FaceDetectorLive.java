package app.face.detect.detector;

import androidx.lifecycle.MutableLiveData;

import app.camera.filter.CallState;
import app.videocall.ui.BaseCallFragment;

/**
 * The host's check during a conversation: the first face is a match, a lost face stops the check
 * until the face is back (unless the peer chose to ignore it).
 */
public class FaceDetectorLive extends FaceDetector {
    public boolean faceVisible;

    public FaceDetectorLive(BaseCallFragment host, MutableLiveData<CallState> callState) {
        super(host, callState);
    }

    @Override
    public void onFace(boolean hasFace) {
        if (callback == null || callState.getValue() != CallState.CONVERSATION || hasFace == faceVisible) {
            return;
        }
        faceVisible = hasFace;
        if (hasFace && !faceFound) {
            faceFound = true;
            callback.onGoddessMatch();
        } else if (hasFace) {
            callback.onNextStep();
        } else if (!ignored) {
            callback.onFaceDetectStopped();
        }
    }
}
