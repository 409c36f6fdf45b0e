/*
 * Rx error callback that ignores the throwable and rebuilds the fragment's payment list anyway,
 * just as on success.
 */
package app.payment.ui;

public class LoadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final InvokePaymentFragment fragment;

    public LoadErrorConsumer(InvokePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        fragment.updateList();
    }
}
