/*
 * Receives the reward count-down ticks and passes each one to the manager's listeners as seconds
 * remaining. When the tick stream completes, it asks the manager to stop the count-down, which
 * disposes the subscriptions and notifies the listeners.
 */
package app.billing.reward;

public class CountDownObserver extends io.reactivex.observers.DisposableObserver<Long> {
    public final RewardCountDownManager manager;
    public final int countDown;

    public CountDownObserver(RewardCountDownManager rewardCountDownManager, int countDown) {
        this.manager = rewardCountDownManager;
        this.countDown = countDown;
    }

    @Override
    public void onComplete() {
        this.manager.stopCountDown();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(Long value) {
        // Ticks start at 0, so with countDown 10 the first tick gives 9 and the last tick (value
        // 9) gives 0.
        int remaining = (int) ((this.countDown - value.longValue()) - 1);
        for (RewardCountDownManager.CountDownListener countDownListener : this.manager.listeners) {
            if (countDownListener != null) {
                countDownListener.onTime(remaining);
            }
        }
    }
}
