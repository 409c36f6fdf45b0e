/*
 * Error handler for SendTextRunnable's send: it casts the value to Throwable and logs a failed
 * auto send with its text, the peer and the source.
 */
package app.chat.autoreply;

import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsEvents;

public final class ReportErrorConsumer implements Consumer {
    public final String peerJid;
    public final String source;

    @Override
    public final void accept(Object obj) {
        String peerJid = this.peerJid;
        String source = this.source;
        AnalyticsEvents.logAutoSendMessageResult(peerJid, false, ((Throwable) obj).toString(), source);
    }

    public ReportErrorConsumer(String peerJid, String source) {
        this.peerJid = peerJid;
        this.source = source;
    }
}
