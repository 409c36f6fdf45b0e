package app.videocall.ui;

public class CountDownObserver extends i.b.i0.b_2<Long> {
    public final VideoCallFragment host;

    public CountDownObserver(VideoCallFragment host) {
        this.host = host;
    }

    /**
     * Ticks 0..9 show 9 down to 0, so tick 0 shows 9 and tick 9 shows 0.
     */
    @Override
    public void onNext(Long settoNext) {
        host.binding.bottomBar.panel.setCountDown(
                (10L - settoNext - 1L));
    }

    @Override
    public void onError(Throwable settoError) {

    }

    /**
     * Errors are ignored, so the countdown is stopped only on normal completion.
     */
    @Override
    public void onComplete() {
        host.stopCountDown();
    }
}
