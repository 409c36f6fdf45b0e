/*
 * Handles only AutoSendMsg events whose source is "detail". After logging the attempt, it checks
 * for a message, a peer and text, and logs the first missing one as a failure. Otherwise it loads
 * the peer's thread on the io scheduler and sends the text through ThreadTextFunctionSecond, with
 * ResultObserver reporting the result. Other sources are logged as attempts and go no further, and
 * onDestroy has nothing to release.
 */
package app.chat.autoreply;

import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import co.weldania.core.dao.Message;

import app.analytics.AnalyticsEvents;
import app.chat.message.ChatManager;
import app.chat.event.ChatEvent;

public class AutoSendHandler extends AutoActionHandler {
    public AutoSendHandler(AutoActionHost autoActionHost) {
        super(autoActionHost);
    }

    @Override
    public void handleEvent(ChatEvent event) {
        Message message = event.message;
        String textAction = message != null ? message.getTextAction() : "";
        Message peerMessage = event.message;
        String peerJid = peerMessage != null ? peerMessage.getPeerJid() : "";
        // A missing source becomes "none", so the attempt log below gets a value even without one.
        String source = event.message != null ? (String) event.message.valueForKey("source") : null;
        if (TextUtils.isEmpty(source)) {
            source = "none";
        }
        // Putting the constant first means a null text action fails the match instead of throwing.
        if ("AutoSendMsg".equals(textAction)) {
            AnalyticsEvents.logAutoSendMessage(peerJid, source);
            if ("detail".equals(source)) {
                Message outgoing = event.message;
                if (outgoing == null || TextUtils.isEmpty(outgoing.getPeerJid()) || TextUtils.isEmpty(event.message.getTextString())) {
                    Message current = event.message;
                    if (current == null) {
                        AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null message", source);
                    } else if (TextUtils.isEmpty(peerJid)) {
                        AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null target", source);
                    } else {
                        AnalyticsEvents.logAutoSendMessageResult(peerJid, false, "null body", source);
                    }
                    // The early return stops the send once a failure reason has been logged.
                    return;
                }
                ChatManager.getInstance().getMessageSender().loadUserThread(peerJid).toObservable().flatMap(
                                new ThreadTextFunctionSecond(event)
                        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                                new ResultObserver(
                                        peerJid,
                                        source
                                )
                        );
            }
        }
    }

    @Override
    public void onDestroy() {
    }
}
