/*
 * Handles the local stream's publish result. It reports success or failure to the listener. On
 * success it also stamps publishTime and counts one of the two events, publish and remote stream
 * arrival, that together move the service to CHATING.
 */
package com.galtavik.rtc;

import android.os.SystemClock;
import android.util.Log;

import com.galtavik.sdk.Callback;

public final class PublishCallback implements Callback {

    final WebRtcService service;

    public PublishCallback(WebRtcService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object v) {

        Log.w("lbe-call", "publish chating flag = " + service.chatingFlag);

        if (service.eventListener != null) {
            service.eventListener.onPublishResult(true, "");
        }

        // Set after the listener call, so stats requests made from inside onPublishResult still
        // measure from the previous publish.
        service.publishTime = SystemClock.elapsedRealtime();

        // Whichever of this callback and onAddStream runs second sees the count reach 2; the extra
        // step to 3 records that CHATING was already entered.
        synchronized (service.stateLock) {
            service.chatingFlag++;
            if (service.chatingFlag == 2) {
                service.chatingFlag++;
                service.setState(WebRtcService.RtcState.CHATING);
                if (service.eventListener != null) {
                    service.eventListener.onCallEstablished();
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if (service.eventListener != null) {
            service.eventListener.onPublishResult(false, e.toString());
        }
        e.printStackTrace();
    }
}
