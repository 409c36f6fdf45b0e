/*
 * Hooks a call screen into the capturer filter's detection results and turns each result into a
 * main-thread onFace callback for a subclass. start registers this object as the filter's
 * listener, and release undoes that and drops posted callbacks. Each result stores the latest
 * frame, is forwarded to config.handle when one is set, and raises faceCount when at least one
 * face is present.
 */
package app.face.detect.detector;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.camera.filter.CallState;
import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;
import app.face.detect.FaceDetectConfig;
import app.facedetect.MatchEventListener;
import app.match.detect.FilterResult;
import app.match.detect.ResultListener;
import app.videocall.ui.BaseCallFragment;
import vision.face.FaceInfo;

/**
 * A call's face check: listens to the results of the local camera's face detection (the capturer
 * filter) and counts the frames with a face; the subclass decides what a face or its absence means.
 */
public abstract class FaceDetector implements ResultListener {
    public final BaseCallFragment host;
    public final MutableLiveData<CallState> callState;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FaceDetectConfig config;
    public MatchEventListener callback;
    public boolean faceFound;
    public boolean ignored;
    public int faceCount;
    public int smileCount;
    public int nodCount;
    public Bitmap frame;

    public FaceDetector(BaseCallFragment host, MutableLiveData<CallState> callState) {
        this.host = host;
        this.callState = callState;
    }

    /**
     * Registers only when the config is enabled and a capturer filter exists. Calling it again
     * with a disabled config leaves any earlier registration in place.
     */
    public void start(FaceDetectConfig config) {
        this.config = config;
        FilterPipeline filter = VideoCallManager.instance.capturerFilter;
        if (config.enabled && filter != null) {
            filter.resultListener = this;
        }
    }

    public int getFaceCount() {
        return faceCount;
    }

    public Bitmap getFrame() {
        return frame;
    }

    /**
     * Clears the listener only if it is still this object, so a detector that registered later is
     * not cut off. Pending onFace posts are removed so none run after release.
     */
    public void release() {
        FilterPipeline filter = VideoCallManager.instance.capturerFilter;
        if (filter != null && filter.resultListener == this) {
            filter.resultListener = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onError(Throwable throwable, int code) {
    }

    @Override
    public void onResult(Bitmap bitmap, final List<FaceInfo> faces, FilterResult filterResult) {
        frame = bitmap;
        if (config != null && config.handle != null) {
            config.handle.onResult(bitmap, faces, filterResult);
        }
        final boolean hasFace = faces != null && !faces.isEmpty();
        if (hasFace) {
            faceCount++;
        }
        // onFace runs later on the main thread and only while the host fragment is added. Frames
        // that arrive after it detaches still raise faceCount but are not delivered.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (host.isAdded()) {
                    onFace(hasFace);
                }
            }
        });
    }

    /** Called on the main thread for each detected frame. */
    public abstract void onFace(boolean hasFace);
}
