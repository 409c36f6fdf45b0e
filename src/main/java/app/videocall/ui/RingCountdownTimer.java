/*
 * Ring-screen countdown: each tick shows the whole seconds left with an S suffix, so 4500 ms shows
 * 4S, and on finish it starts the live call from the ring.
 */
package app.videocall.ui;

import android.os.CountDownTimer;

import com.galtavik.happy.module.live.fragment.RingDialogActivity;

public class RingCountdownTimer extends CountDownTimer {
    public final RingDialogActivity activity;

    public RingCountdownTimer(RingDialogActivity act, long millis, long v1, long v2) {
        super(millis, v1);
        this.activity = act;
    }

    @Override
    public void onTick(long time) {
        int sec = (int) (time / 1000L);
        activity.binding.ageText.setText(sec + "S");
    }

    @Override
    public void onFinish() {
        RingDialogActivity.startLiveFromRing(activity);
    }
}
