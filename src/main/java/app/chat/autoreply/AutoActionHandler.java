package app.chat.autoreply;

import app.analytics.AnalyticsEvents;
import app.friend.manager.FriendManager;
import chat.message.model.MessageItem;

import i.b.u_2;

public abstract class AutoActionHandler implements AutoActionListener {
    public AutoActionHost host;

    public class ResultObserver implements u_2 {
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
        public void onSubscribe(i.b.d0.b_2 disposable) {
        }
    }

    public AutoActionHandler(AutoActionHost host) {
        this.host = host;
    }
}
