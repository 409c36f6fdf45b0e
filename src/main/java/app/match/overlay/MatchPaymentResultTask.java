/*
 * Runnable that MatchResultSubscriber posts for each result. When the result requires payment, it
 * clears the fragment handler's messages 1005 and 1008 and forwards the result to
 * handleMatchResult as a MatchResult event; otherwise it does nothing.
 */
package app.match.overlay;

import app.chat.event.ChatEventType;
import app.chat.model3.IqResult;
import app.match.event.MatchResultEvent;

public class MatchPaymentResultTask implements Runnable {
    public final MatchResultSubscriber subscriber;
    public final IqResult result;

    public MatchPaymentResultTask(MatchResultSubscriber subscriber, IqResult result) {
        this.subscriber = subscriber;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.resultType == IqResult.ResultType.paymentRequired) {
            subscriber.fragment.handler.removeMessages(1005);
            subscriber.fragment.handler.removeMessages(1008);
            // The event is built fresh, and only its result is set.
            MatchResultEvent event = new MatchResultEvent(ChatEventType.MatchResult);
            event.result = result;
            subscriber.fragment.handleMatchResult(event);
        }
    }
}
