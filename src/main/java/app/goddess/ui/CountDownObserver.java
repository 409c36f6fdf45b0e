/*
 * Shows the gift countdown in the video chat fragment's gift layout and calls the fragment's
 * cancelCountDown when the tick sequence completes.
 */
package app.goddess.ui;

import io.reactivex.observers.DisposableObserver;

public class CountDownObserver extends DisposableObserver {
    public final GoddessVideoChatFragment fragment;

    public CountDownObserver(GoddessVideoChatFragment GoddessVideoChatFragment) {
        this.fragment = GoddessVideoChatFragment;
    }

    @Override
    public void onNext(Object o) {
        Long l = (Long) o;
        // The ticks come from an interval of ten values, 0 to 9, so the shown value runs from 9
        // down to 0. For example, tick 3 gives 10 - 3 - 1 = 6.
        this.fragment.binding.bottomBar.giftLayout.setCountDown(10 - l.longValue() - 1);
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onComplete() {
        this.fragment.cancelCountDown();
    }
}
