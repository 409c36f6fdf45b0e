package app.face.detect.detector;

import androidx.lifecycle.MutableLiveData;

import app.camera.filter.CallState;
import app.videocall.ui.BaseCallFragment;

/**
 * A user's side of the check: frames are counted, nothing is reported.
 */
public class FaceDetectorIdle extends FaceDetector {

    public FaceDetectorIdle(BaseCallFragment host, MutableLiveData<CallState> callState) {
        super(host, callState);
    }

    @Override
    public void onFace(boolean hasFace) {
    }
}
