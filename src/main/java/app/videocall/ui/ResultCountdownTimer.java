/*
 * Bottom-bar countdown: each tick writes the whole seconds left into the name text, and on finish
 * it hides that text and shows the gift icon.
 */
package app.videocall.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.databinding.PrivateChatBinding;

public class ResultCountdownTimer extends CountDownTimer {
    public final VideoCallFragment owner;

    public ResultCountdownTimer(VideoCallFragment f, long millis, long v1, long v2) {
        super(millis, v1);
        this.owner = f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2.
        int sec = (int) (millisUntilFinished / 1000L);
        PrivateChatBinding r = owner.binding.bottomBar;
        r.textName.setText(String.valueOf(sec));
    }

    @Override
    public void onFinish() {
        PrivateChatBinding r = owner.binding.bottomBar;
        r.textName.setVisibility(View.GONE);
        r.ivGift.setVisibility(View.VISIBLE);
    }
}
