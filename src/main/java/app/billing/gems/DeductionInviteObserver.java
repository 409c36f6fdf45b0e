package app.billing.gems;

import app.rx.functions.EmptyConsumer;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * Handles a deduction-invite response by building a log string from it; the response is cast to
 * DeductionResponse.
 */
public class DeductionInviteObserver extends EmptyConsumer {

    // The outer AccountManager is passed in but not used.
    public DeductionInviteObserver(AccountManager outer) {
    }

    @Override
    public void accept(Object t) throws Exception {
        String message = "requestDeductionInvite-->onNext:" + ((VCProto.DeductionResponse) t);
    }
}
