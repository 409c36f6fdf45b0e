/*
 * Rx success callback that discards the emitted string and asks the fragment to rebuild its
 * payment channel list.
 */
package app.payment.ui;

public class LoadSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    public final InvokePaymentFragment fragment;

    public LoadSuccessConsumer(InvokePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String value) throws Exception {
        fragment.updateList();
    }
}
