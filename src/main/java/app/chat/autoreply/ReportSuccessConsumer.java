package app.chat.autoreply;

import chat.message.model.MessageItem;

import app.analytics.AnalyticsEvents;

public final class ReportSuccessConsumer implements i.b.f0.f_2 {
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
