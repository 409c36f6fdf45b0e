/*
 * Counts down a recording's time limit and reports to the recorder's tickListener. It does not
 * stop the recording itself.
 */
package app.chat.audio;

import android.os.CountDownTimer;

public class RecordTimer extends CountDownTimer {
    public final AudioRecorder recorder;
    public RecordTimer(AudioRecorder recorder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.recorder = recorder;
    }

    @Override
    public void onFinish() {
        if (recorder.tickListener != null) {
            recorder.tickListener.onTick(0L);
            recorder.tickListener.onFinish();
        }
    }

    @Override
    public void onTick(long time) {
        // Integer division truncates, so 4700 ms left reports 4, and only ticks at 5 seconds or
        // less reach the listener.
        int second = (int) (time / 1000L);
        if (second <= 5 && recorder.tickListener != null) {
            recorder.tickListener.onTick(second);
        }
    }
}
