package app.match.overlay;

import app.chat.event.ChatEventType;
import app.chat.model3.IqResult;
import app.match.event.MatchResultEvent;

import com.galtavik.happy.module.match.MiMatchVideoFragment.MatchResultHandler;

/**
 * Same work as MatchPaymentResultTask but reached through MatchResultHandler. Any other result
 * type is ignored.
 */
public class MatchPaymentResultRunnable implements Runnable {
    public final MatchResultHandler outer;
    public final IqResult result;

    public MatchPaymentResultRunnable(MatchResultHandler outer, IqResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.resultType == IqResult.ResultType.paymentRequired) {
            // Pending 1005 and 1008 messages are cancelled before handling so that a
            // payment-required result ends the flow.
            outer.fragment.handler.removeMessages(1005);
            outer.fragment.handler.removeMessages(1008);
            outer.fragment.handleMatchResult(new MatchResultEvent(ChatEventType.MatchResult, result, null));
        }
    }
}
