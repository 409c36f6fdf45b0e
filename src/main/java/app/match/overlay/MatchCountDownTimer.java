/*
 * Countdown timer tied to the match fragment that reveals the fragment's hint text during the last
 * whole seconds of the count; finishing does nothing.
 */
package app.match.overlay;

import android.os.CountDownTimer;
import android.view.View;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

public class MatchCountDownTimer extends CountDownTimer {
    public final MiMatchVideoFragment fragment;

    public MatchCountDownTimer(MiMatchVideoFragment fragment, long millisInFuture, long countDownInterval, long needShowStickerMillis) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining gives 2 and shows the hint, while 3000
        // ms gives 3.
        int second = (int) (millisUntilFinished / 1000);
        if (second == 5) {

        } else if (second == 2) {
            fragment.binding.hintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {

    }
}
