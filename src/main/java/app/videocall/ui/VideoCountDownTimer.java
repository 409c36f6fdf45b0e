/*
 * Counts down on VideoChatFragment2's bottom bar. Each tick writes the whole seconds left into the
 * name text, and the finish hides that text and reveals the gift icon.
 */
package app.videocall.ui;

import android.os.CountDownTimer;
import android.view.View;

public class VideoCountDownTimer extends CountDownTimer {
    public final VideoChatFragment2 presenter;

    public VideoCountDownTimer(VideoChatFragment2 videoChatFragment2, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.presenter = videoChatFragment2;
    }

    @Override
    public void onFinish() {
        this.presenter.binding.bottomBar.textName.setVisibility(View.GONE);
        this.presenter.binding.bottomBar.ivGift.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division truncates, so 2500 ms left shows 2.
        this.presenter.binding.bottomBar.textName.setText(String.valueOf((int) (millisUntilFinished / 1000)));
    }
}
