/*
 * Starts a reward count-down of response.countDown seconds. It subscribes a CountDownObserver to a
 * one-second interval, stores that observer as the manager's countDownSubscription, tells
 * listeners the timer has started, and builds a payment request whose listener loads product
 * discounts.
 */
package app.billing.reward;

import app.payment.PaymentManager;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.CountDownView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RewardCountDownTask implements Runnable {
    public final RewardResponseConsumer consumer;
    public final VCProto.RewardResponse response;

    public RewardCountDownTask(RewardResponseConsumer consumer, VCProto.RewardResponse response) {
        this.consumer = consumer;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        RewardCountDownManager rewardCountDownManager = this.consumer.manager;
        int countDown = this.response.countDown;
        // one tick per second, countDown ticks in total
        Observable<Long> ticks = Observable.intervalRange(0L, countDown, 0L, 1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CountDownObserver countDownTimer = new CountDownObserver(rewardCountDownManager, countDown);
        ticks.subscribe(countDownTimer);
        // Storing the observer, which is itself the Disposable, makes isCountingDown true for
        // PaymentStatusNotifier and showCountDownIfNeeded.
        rewardCountDownManager.countDownSubscription = countDownTimer;
        int countDownType = CountDownView.COUNT_DOWN_TYPE;
        for (RewardCountDownManager.CountDownListener countDownListener : rewardCountDownManager.listeners) {
            if (countDownListener != null) {
                countDownListener.onStartTime(countDownType);
            }
        }
        PaymentManager.Builder builder = PaymentManager.builder();
        builder.context = MiApp.instance;
        builder.callbacks = rewardCountDownManager.paymentListener;
        rewardCountDownManager.rewardRequest = builder.build();
        // The manager's onProductsLoaded destroys this request once products arrive.
        rewardCountDownManager.rewardRequest.resume();
    }
}
