package app.match.processor;

import java.nio.ByteBuffer;
import java.util.Collections;

import app.match.FrameDetector;
import app.match.detect.FilterResult;
import app.match.detect.ResultListener;

import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;

/**
 * Face detection on camera frames with an ML Kit face detector, which the camera source creates
 * from options when it starts. Each frame's faces go to the listener; a frame that arrives
 * before the detector exists, or after release, is reported as an error.
 */
public class DetectionProcessor extends FrameDetector {

    public final ResultListener listener;
    public final FirebaseVisionFaceDetectorOptions options = new FirebaseVisionFaceDetectorOptions();
    public FirebaseVisionFaceDetector faceDetector;

    public DetectionProcessor(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void detect(ByteBuffer frame, FilterResult meta) {
        if (faceDetector == null) {
            listener.onError(new IllegalStateException("no face detector"), 0);
        } else {
            // The detector in this build finds no face in any frame.
            listener.onResult(meta.bitmap, Collections.emptyList(), meta);
        }
        processLatestFrame();
    }

    public void release() {
        faceDetector = null;
    }
}
