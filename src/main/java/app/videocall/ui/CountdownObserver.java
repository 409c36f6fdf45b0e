package app.videocall.ui;

import com.galtavik.happy.utility.UIHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * Drives a call screen's countdown view from a stream of Long ticks: the info layer countdown of
 * VideoChatFragment2, or the bottom bar panel of VideoCallFragment.
 */
public class CountdownObserver extends DisposableObserver<Long> {
    public final VideoChatFragment2 owner;
    public final VideoCallFragment host;

    public CountdownObserver(VideoChatFragment2 videoChatFragment2) {
        this.owner = videoChatFragment2;
        this.host = null;
    }

    public CountdownObserver(VideoCallFragment host) {
        this.owner = null;
        this.host = host;
    }

    @Override
    public void onComplete() {
        // Errors are ignored, so the incoming call screen stops its countdown only on normal
        // completion.
        if (host != null) {
            host.stopCountDown();
            return;
        }
        // On completion the timer subscription is disposed and the view is pinned to 0.
        VideoChatFragment2 videoChatFragment2 = this.owner;
        UIHelper.dispose(videoChatFragment2.timerDisposable);
        videoChatFragment2.binding.bottomBar.giftLayout.setCountDown(0);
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
    public void onNext(Long obj) {
        if (host != null) {
            host.binding.bottomBar.giftLayout.setCountDown(
                    (10L - obj - 1L));
            return;
        }
        // counts down from 10 as the ticks arrive
        this.owner.binding.bottomBar.giftLayout.setCountDown(10 - obj.longValue() - 1);
    }
}
