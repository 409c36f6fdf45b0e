package app.camera.filter.rx;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.match.detect.FilterResult;
import app.match.detect.ResultListener;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import vision.face.FaceInfo;

/**
 * For a host's call: once started, ends the call when the camera's frames have shown no face for
 * timeoutSeconds. The count starts at the first detected frame, ticks every 100 ms (TimeoutGuard) and
 * starts over at each frame with a face (handle); a call without face detection is never ended here.
 */
public class AutoStopper {
    public int timeoutSeconds = 30;
    public String callSid;
    public boolean watching;
    public Disposable ticker;

    public final ResultListener handle = new ResultListener() {
        @Override
        public void onError(Throwable throwable, int code) {
        }

        @Override
        public void onResult(Bitmap bitmap, List<FaceInfo> faces, FilterResult filterResult) {
            if (watching && (ticker == null || faces != null && !faces.isEmpty())) {
                restart();
            }
        }
    };

    public void start(String peerJid, String callSid) {
        this.callSid = callSid;
        watching = true;
    }

    public synchronized void restart() {
        if (ticker != null) {
            ticker.dispose();
        }
        ticker = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimeoutGuard(this), ErrorIgnorer.instance);
    }

    public synchronized void pause() {
        watching = false;
        if (ticker != null) {
            ticker.dispose();
            ticker = null;
        }
    }

    /** The call screen goes away with the detector's last frame: the watch ends there. */
    public void attach(Bitmap frame) {
        pause();
    }

    public void stop() {
        pause();
        if (callSid != null) {
            XMPPCallManager.shared().sendRtcTerminate(callSid);
        }
    }
}
