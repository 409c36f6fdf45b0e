package app.match.detect;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.camera.filter.CallState;
import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;
import app.match.video.face.MatchCallback;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.List;

import vision.face.FaceInfo;

/**
 * The match screen's face check: listens to the camera's face detector, counts the frames with
 * and without a face during a conversation, and tells the callback whether a face shows at first and
 * when it shows up or goes away. The request's availability listener hears every result too.
 */
public class MatchFaceHelper implements ResultListener {
    public final MutableLiveData<CallState> state;
    public FaceDetectRequest request;
    public MatchCallback callback;
    // set when the peer closed the face check: missing faces are no longer reported
    public boolean ignoreFaces;
    public boolean faceDetected;
    // false until the first result of each conversation: its face or no face is reported too
    public boolean faceKnown;
    public int faceFrames;
    public int noFaceFrames;
    public Bitmap frame;

    public MatchFaceHelper(MiMatchVideoFragment fragment, MutableLiveData<CallState> state) {
        this.state = state;
    }

    public void start(FaceDetectRequest request) {
        this.request = request;
        ignoreFaces = false;
        faceDetected = false;
        faceKnown = false;
        faceFrames = 0;
        noFaceFrames = 0;
        FilterPipeline filter = VideoCallManager.instance.capturerFilter;
        if (filter != null) {
            filter.resetFrameCount();
            filter.resultListener = this;
        }
    }

    /** All camera frames since start, detected or not. */
    public int getTotalFrames() {
        FilterPipeline filter = VideoCallManager.instance.capturerFilter;
        return filter == null ? 0 : filter.frameCount;
    }

    /** The last camera frame the detector saw. */
    public Bitmap getFrame() {
        return frame;
    }

    public void release() {
        FilterPipeline filter = VideoCallManager.instance.capturerFilter;
        if (filter != null && filter.resultListener == this) {
            filter.resultListener = null;
        }
        request = null;
    }

    @Override
    public void onError(Throwable throwable, int code) {
        if (request != null && request.availabilityListener != null) {
            request.availabilityListener.onError(throwable, code);
        }
        if (callback != null) {
            callback.onDetectionReset();
        }
    }

    @Override
    public void onResult(Bitmap bitmap, List<FaceInfo> faces, FilterResult filterResult) {
        if (request == null || !request.enabled) {
            return;
        }
        frame = bitmap;
        if (request.availabilityListener != null) {
            request.availabilityListener.onResult(bitmap, faces, filterResult);
        }
        if (state.getValue() != CallState.CONVERSATION) {
            faceKnown = false;
            return;
        }
        boolean found = faces != null && !faces.isEmpty();
        if (found) {
            faceFrames++;
        } else {
            noFaceFrames++;
        }
        // the first result and then each change between face and no face are reported
        if (!faceKnown || found != faceDetected) {
            faceKnown = true;
            faceDetected = found;
            if (callback == null) {
                return;
            }
            if (found) {
                callback.onFaceDetected();
            } else if (!ignoreFaces) {
                callback.onNoFace();
            }
        }
    }
}
