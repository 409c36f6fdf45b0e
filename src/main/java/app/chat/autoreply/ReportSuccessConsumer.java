/*
 * Success handler for SendTextRunnable's send. It logs a successful auto send with an empty
 * message for the stored peer and source, and the cast requires each value to be a MessageItem.
 */
package app.chat.autoreply;

import io.reactivex.functions.Consumer;

import chat.message.model.MessageItem;

import app.analytics.AnalyticsEvents;

public final class ReportSuccessConsumer implements Consumer {
    public final String peerJid;
    public final String source;

    @Override
    public final void accept(Object obj) {
        String peerJid = this.peerJid;
        String source = this.source;
        MessageItem messageItem = (MessageItem) obj;
        AnalyticsEvents.logAutoSendMessageResult(peerJid, true, "", source);
    }

    public ReportSuccessConsumer(String peerJid, String source) {
        this.peerJid = peerJid;
        this.source = source;
    }
}
