/*
 * Receives the ticks of BlockDialog's countdown, turns each tick index into the seconds left and
 * passes that to updateCountdown.
 */
package app.module.dialog;

public class CountdownObserver extends io.reactivex.observers.DisposableObserver<Long> {
    public final long remainingSeconds;
    public final BlockDialog dialog;

    public CountdownObserver(BlockDialog dialog, final long remainingSeconds) {
        this.dialog = dialog;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void onNext(Long t) {
        // Tick t maps to remainingSeconds − t − 1. With 3 seconds, ticks 0, 1 and 2 show 2, 1 and
        // 0, and the last one hides the timer.
        dialog.updateCountdown(remainingSeconds - t - 1);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        // Disposing on completion marks the observer disposed, which BlockDialogManager checks
        // before disposing it.
        dispose();
    }
}
