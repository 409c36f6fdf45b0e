package app.videocall.ui;

import com.galtavik.happy.utility.UIHelper;

/**
 * Drives the info layer countdown view from a stream of Long ticks.
 */
public class CountdownObserver extends i.b.i0.b_2 {
    public final VideoChatFragment2 owner;

    public CountdownObserver(VideoChatFragment2 videoChatFragment2) {
        this.owner = videoChatFragment2;
    }

    @Override
    public void onComplete() {
        // On completion the timer subscription is disposed and the view is pinned to 0.
        VideoChatFragment2 videoChatFragment2 = this.owner;
        UIHelper.dispose(videoChatFragment2.timerDisposable);
        videoChatFragment2.binding.infoLayer.countDownView.setCountDown(0);
    }

    /**
     * Errors are dropped, so the view keeps the last value it showed.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * Tick n shows 10 - n - 1, so tick 0 shows 9 and tick 9 shows 0.
     */
    @Override
    public void onNext(Object obj) {
        // counts down from 10 as the ticks arrive
        this.owner.binding.infoLayer.countDownView.setCountDown(10 - ((Long) obj).longValue() - 1);
    }
}
