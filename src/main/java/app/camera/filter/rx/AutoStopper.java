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
 * For a host's call: once started, ends the call when no face has been seen for timeoutSeconds. The
 * count ticks every 100 ms (TimeoutGuard) and starts over at each frame with a face (handle).
 */
public class AutoStopper {
    public int timeoutSeconds = 30;
    public String callSid;
    public Disposable ticker;

    public final ResultListener handle = new ResultListener() {
        @Override
        public void onError(Throwable throwable, int code) {
        }

        @Override
        public void onResult(Bitmap bitmap, List<FaceInfo> faces, FilterResult filterResult) {
            if (faces != null && !faces.isEmpty() && ticker != null) {
                restart();
            }
        }
    };

    public void start(String peerJid, String callSid) {
        this.callSid = callSid;
        restart();
    }

    public synchronized void restart() {
        pause();
        ticker = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimeoutGuard(this), ErrorIgnorer.instance);
    }

    public synchronized void pause() {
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
