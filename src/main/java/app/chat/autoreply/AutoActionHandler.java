/*
 * Base for handlers of automatic chat actions: each subclass processes a ChatEvent in handleEvent
 * and subscribes ResultObserver to the send stream it starts. The observer keeps the item from
 * onNext and logs the outcome. On completion it also posts MarkSentRunnable to the friend
 * manager's handler, which reads that stored item.
 */
package app.chat.autoreply;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.analytics.AnalyticsEvents;
import app.friend.manager.FriendManager;
import chat.message.model.MessageItem;


public abstract class AutoActionHandler implements AutoActionListener {
    public AutoActionHost host;

    public class ResultObserver implements Observer {
        /**
         * Set by onNext and read later by MarkSentRunnable after onComplete, so it holds the last
         * item emitted before completion.
         */
        public MessageItem response;
        public String peerJid;
        public String source;

        public ResultObserver(String peerJid, String source) {
            this.peerJid = peerJid;
            this.source = source;
        }

        @Override
        public void onComplete() {
            AnalyticsEvents.logAutoSendMessageResult(this.peerJid, true, null, this.source);
            FriendManager.getInstance().handler.post(
                    new MarkSentRunnable(this)
            );
        }

        @Override
        public void onError(Throwable e) {
            AnalyticsEvents.logAutoSendMessageResult(this.peerJid, false, e.toString(), this.source);
        }

        @Override
        public void onNext(Object messageSendResponse) {
            this.response = (MessageItem) messageSendResponse;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }
    }

    public AutoActionHandler(AutoActionHost host) {
        this.host = host;
    }
}
