/*
 * Coordinates a timed reward offer. It keeps the count-down subscription, the listeners that show
 * the timer, and a payment request used to load product discounts. RewardResponseConsumer and
 * RewardCountDownTask start the count-down and fill in countDownSubscription and rewardRequest;
 * CountDownObserver delivers ticks to the listeners, and stopCountDown ends the count-down. While
 * countDownSubscription is live, isCountingDown is true, and this gates both showCountDownIfNeeded
 * and PaymentStatusNotifier.setStatus.
 */
package app.billing.reward;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.payment.PaymentListener;
import app.payment.PaymentManager;
import app.billing.restore.model.SkuType;
import app.billing.analytics.PaymentPlacement;
import app.util2.AppUtils;

import com.android.billingclient.api.Purchase;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.dialog.MiCountDownActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardCountDownManager {
    public static RewardCountDownManager instance;
    /**
     * The handler runs on the main looper, so tasks posted to it, such as the delayed count-down
     * start, run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public List<CountDownListener> listeners = new ArrayList();
    public io.reactivex.disposables.Disposable pollSubscription;
    public PaymentManager rewardRequest;
    public Point buttonPosition;
    public io.reactivex.disposables.Disposable countDownSubscription;
    public PaymentListener paymentListener = new PaymentListener() {

        @Override // app.payment.PaymentListener
        public void onPaymentVerified(VCProto.IABVerifyResponse iABVerifyResponse, boolean success, SkuType skuType, Purchase purchase) {
        }

        @Override // app.payment.PaymentListener
        public void onProductsLoaded(Map<Integer, List<SkuItem>> map) {
            // Only the first SKU of the first-recharge placement is checked for a discount.
            List<SkuItem> list = map.get(PaymentPlacement.FIRST_RECHARGE.getValue());
            if (list != null && !list.isEmpty()) {
                float discount = list.get(0).getDiscount();
                // Only fractions strictly between 0 and 1 are passed on: 0.35 becomes 35 percent,
                // while 0 or 1.0 sends no update.
                if (discount > 0.0f && discount < 1.0f) {
                    int percent = (int) (discount * 100.0f);
                    for (CountDownListener countDownListener : RewardCountDownManager.this.listeners) {
                        countDownListener.updateDiscount(percent);
                    }
                }
            }
            // The request is destroyed after every product load, whether or not a discount reached
            // the listeners.
            RewardCountDownManager.this.rewardRequest.destroy();
        }
    };

    public interface CountDownListener {
        void onMove(int x, int y);

        void onStartTime(int type);

        void onStopTime(boolean finished);

        void onTime(int remaining);

        void updateDiscount(int percent);
    }

    public static RewardCountDownManager getInstance() {
        if (instance == null) {
            synchronized (RewardCountDownManager.class) {
                if (instance == null) {
                    instance = new RewardCountDownManager();
                }
            }
        }
        return instance;
    }

    public final Point getButtonPosition() {
        int x;
        // In right-to-left layouts the button sits at the left edge, otherwise 80dp in from the
        // right edge; in both cases it sits 204dp above the bottom.
        if (AppUtils.isRtlLayout()) {
            x = 0;
        } else {
            x = UIHelper.getScreenWidth(MiApp.instance) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80.0f);
        }
        return new Point(x, UIHelper.getScreenHeight() - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(204.0f));
    }

    public boolean isCountingDown() {
        io.reactivex.disposables.Disposable subscription = this.countDownSubscription;
        // The subscription is null before the first start and disposed after a stop or completion,
        // and both cases count as not counting down.
        return subscription != null && !subscription.isDisposed();
    }

    public void showCountDownIfNeeded(Activity activity) {
        if (!SessionManager.isBlocked() && isCountingDown() && (activity instanceof MiVideoChatActivity)) {
            // Status 257 is set before the screen opens, and setStatus keeps it because the
            // count-down was just checked to be running.
            PaymentStatusNotifier.getInstance().setStatus(257);
            MiCountDownActivity.start(activity, true, "me");
        }
    }

    public void stopCountDown() {
        // Each subscription is disposed only if it is still live, but listeners get
        // onStopTime(true) on every call.
        io.reactivex.disposables.Disposable subscription = this.pollSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        io.reactivex.disposables.Disposable subscription2 = this.countDownSubscription;
        if (subscription2 != null && !subscription2.isDisposed()) {
            subscription2.dispose();
        }
        for (CountDownListener countDownListener : this.listeners) {
            if (countDownListener != null) {
                countDownListener.onStopTime(true);
            }
        }
    }
}
