package app.camera.filter;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.galtavik.happy.utility.AppGlobals;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

import app.call.CallManager;
import app.call.PublishCallback;
import app.chat.call.PeerConnectionClient;

/**
 * The one manager of a video call's camera, renderers and session, reached through instance: the local
 * camera view with its capturer filter, the remote view and the RTC session of the current call.
 */
public class VideoCallManager {
    public static final VideoCallManager instance = new VideoCallManager();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EglBase eglBase;
    public CallManager session;
    public SurfaceViewRenderer localView;
    public SurfaceViewRenderer remoteView;
    /** The custom build's hook that draws remote frames through the app's filters; the stand-in draws none. */
    public SurfaceViewRenderer.RtcDrawer remoteDrawer;
    public FilterPipeline capturerFilter;
    public Camera.CameraInfo[] cameraInfos;
    public int frontCameraIndex = -1;

    public final Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            release();
        }
    };

    /** Reads the cameras once and picks the front one (else the first) for calls. */
    public void init() {
        if (eglBase == null) {
            eglBase = EglBase.create();
        }
        if (cameraInfos == null) {
            int count = Camera.getNumberOfCameras();
            cameraInfos = new Camera.CameraInfo[count];
            for (int i = 0; i < count; i++) {
                cameraInfos[i] = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfos[i]);
                if (frontCameraIndex < 0 || cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        && cameraInfos[frontCameraIndex].facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraIndex = i;
                }
            }
        }
        if (capturerFilter == null) {
            capturerFilter = new FilterPipeline();
        }
    }

    /** Shows the local camera; a release still pending from scheduleRelease is called off. */
    public void startPreview() {
        mainHandler.removeCallbacks(releaseTask);
        init();
        if (localView == null) {
            localView = new SurfaceViewRenderer(AppGlobals.getContext());
            localView.init(eglBase.getEglBaseContext(), null);
            localView.setMirror(frontCameraIndex < 0
                    || cameraInfos[frontCameraIndex].facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
    }

    /** Starts the local camera of a call screen; mirroring follows the camera once the stream starts. */
    public void startCapture() {
        startPreview();
        capturerFilter.resetFrameCount();
    }

    /** Builds a fresh RTC session, the one the call's signalling and ICE servers are put into. */
    public void prepareCall() {
        init();
        stopSession();
        session = new CallManager(AppGlobals.getContext(), eglBase);
        session.reset();
    }

    /** A session for the call plus the view its remote video is drawn in. */
    public void startRemoteSession() {
        prepareCall();
        if (remoteView == null) {
            remoteView = new SurfaceViewRenderer(AppGlobals.getContext());
            remoteView.init(eglBase.getEglBaseContext(), session);
        }
        session.remoteView = remoteView;
    }

    /** A call that rings in while matching: the match preview stays, the call gets its session. */
    public void onIncomingCall() {
        startPreview();
        startRemoteSession();
    }

    /** Publishes the local stream on the session's peer connection, then reports the result. */
    public void startStream() {
        final CallManager rtc = session;
        if (rtc == null || rtc.session == null) {
            return;
        }
        final PeerConnectionClient client = rtc.session;
        client.executor.execute(new Runnable() {
            @Override
            public void run() {
                PublishCallback callback = new PublishCallback(rtc);
                if (client.peerConnection == null || client.factory == null) {
                    callback.onFailure(new IllegalStateException("no peer connection"));
                    return;
                }
                client.localStream = client.factory.createLocalMediaStream("local");
                client.peerConnection.addStream(client.localStream);
                callback.onSuccess(null);
            }
        });
    }

    /** Hangs up the running session, if any. */
    public void stopSession() {
        if (session != null) {
            session.hangup();
            session.firstFrameListener = null;
            session = null;
        }
    }

    public void detachRemoteView() {
        if (remoteView != null && remoteView.getParent() != null) {
            ((ViewGroup) remoteView.getParent()).removeView(remoteView);
        }
    }

    public void clearRemoteView() {
        detachRemoteView();
        if (remoteView != null) {
            remoteView.release();
            remoteView = null;
        }
        remoteDrawer = null;
    }

    /** Releases everything once the current main-thread work is done, unless a preview starts first. */
    public void scheduleRelease() {
        mainHandler.removeCallbacks(releaseTask);
        mainHandler.post(releaseTask);
    }

    public void release() {
        mainHandler.removeCallbacks(releaseTask);
        stopSession();
        clearRemoteView();
        if (localView != null) {
            if (localView.getParent() != null) {
                ((ViewGroup) localView.getParent()).removeView(localView);
            }
            localView.release();
            localView = null;
        }
    }
}
