/*
 * Acts on a result only when it reports payment required: it drops the fragment handler's pending
 * messages 1005 and 1008, wraps the result in a MatchResult event and passes it to
 * handleMatchResult.
 */
package app.match.overlay;

import app.chat.event.ChatEventType;
import app.chat.model3.IqResult;
import app.match.event.MatchResultEvent;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * Same work as MatchPaymentResultTask but posted by the fragment itself. Any other result
 * type is ignored.
 */
public class MatchPaymentResultRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;
    public final IqResult result;

    public MatchPaymentResultRunnable(MiMatchVideoFragment fragment, IqResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.resultType == IqResult.ResultType.paymentRequired) {
            // Pending messages are cleared before the event is handled, so they cannot fire
            // afterwards from the queue.
            fragment.handler.removeMessages(1005);
            fragment.handler.removeMessages(1008);
            MatchResultEvent event = new MatchResultEvent(ChatEventType.MatchResult);
            event.result = result;
            fragment.handleMatchResult(event);
        }
    }
}
