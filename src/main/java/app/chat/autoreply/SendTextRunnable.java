/*
 * Sends one text to a peer when run, for delayed auto-sourced replies. It fetches ChatManager's
 * message sender, sends through ApiClient2's message handler, maps the result with
 * TextCellFactory, and logs success or failure through the report consumers.
 */
package app.chat.autoreply;

import app.chat.message.ChatManager;
import app.chat.message.MessageSender;
import app.chat.message.TextCellFactory;

import app.chat.ApiClient2;

import java.util.Objects;

public final class SendTextRunnable implements Runnable {
    public final String peerJid;
    public final String text;
    public final String source;

    @Override
    public final void run() {
        String peerJid = this.peerJid;
        String text = this.text;
        String source = this.source;
        MessageSender messageSender = ChatManager.getInstance().getMessageSender();
        // Throws NullPointerException before anything is sent if no sender exists.
        Objects.requireNonNull(messageSender);
        // No scheduler is set here, so subscription starts on the thread that runs this runnable.
        ApiClient2.getMessageHandler().sendMessageWithTextSilence(false, false, text, null, peerJid).map(new TextCellFactory(messageSender)).subscribe(new ReportSuccessConsumer(peerJid, source), new ReportErrorConsumer(peerJid, source));
    }

    public SendTextRunnable(String peerJid, String text, String source) {
        this.peerJid = peerJid;
        this.text = text;
        this.source = source;
    }
}
