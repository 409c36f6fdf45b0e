/*
 * Shows a per-second countdown in the video chat bottom bar's name text, then hides that text and
 * shows the gift icon when the timer runs out.
 */
package app.videocall.ui;

import android.os.CountDownTimer;
import android.view.View;

public class AnchorCountDownTimer extends CountDownTimer {
    public final VideoChatFragment presenter;

    public AnchorCountDownTimer(VideoChatFragment videoChatFragment, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.presenter = videoChatFragment;
    }

    @Override
    public void onFinish() {
        this.presenter.binding.bottomBar.textName.setVisibility(View.GONE);
        this.presenter.binding.bottomBar.ivGift.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left displays 4.
        this.presenter.binding.bottomBar.textName.setText(String.valueOf((int) (millisUntilFinished / 1000)));
    }
}
