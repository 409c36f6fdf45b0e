/*
 * Holds a payment status code and a list of listeners that receive string payment events, reached
 * through a lazily created singleton. The status only changes while the reward count-down is
 * running, and isPaymentPending reports whether it holds 258.
 */
package app.billing.reward;

import java.util.ArrayList;
import java.util.List;

public class PaymentStatusNotifier {
    public static PaymentStatusNotifier instance;
    /**
     * Starts at 0; RewardCountDownManager sets 257 when it shows the count-down screen.
     */
    public int status = 0;
    public List<PaymentStatusListener> listeners = new ArrayList();

    public interface PaymentStatusListener {
        void onPaymentEvent(String event);
    }

    public static PaymentStatusNotifier getInstance() {
        if (instance == null) {
            synchronized (PaymentStatusNotifier.class) {
                if (instance == null) {
                    instance = new PaymentStatusNotifier();
                }
            }
        }
        return instance;
    }

    public void addListener(PaymentStatusListener paymentStatusListener) {
        // Duplicates are skipped, so a listener added twice is notified once.
        if (!this.listeners.contains(paymentStatusListener)) {
            this.listeners.add(paymentStatusListener);
        }
    }

    public boolean isPaymentPending() {
        return this.status == 258;
    }

    public void notifyListeners(String event) {
        if (!this.listeners.isEmpty()) {
            // Listeners are called in the order they were added, on the caller's thread.
            for (PaymentStatusListener paymentStatusListener : this.listeners) {
                paymentStatusListener.onPaymentEvent(event);
            }
        }
    }

    public void removeListener(PaymentStatusListener paymentStatusListener) {
        if (this.listeners.indexOf(paymentStatusListener) != -1) {
            this.listeners.remove(paymentStatusListener);
        }
    }

    /** Only takes effect while the reward count-down is running. */
    public void setStatus(int status) {
        if (RewardCountDownManager.getInstance().isCountingDown()) {
            this.status = status;
        }
    }
}
