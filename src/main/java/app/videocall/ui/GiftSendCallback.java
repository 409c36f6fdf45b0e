/*
 * Runs when the send preview completes for a gift request. It sends the requested prop through the
 * fragment's presenter with the call id and source tag, logs the send as a star-ask gift, and
 * marks the request message as replied in storage.
 */
package app.videocall.ui;

import app.analytics.AnalyticsEvents;
import app.util2.Callback;

public class GiftSendCallback implements Callback<Void> {
    public final GiftClickListener clickListener;

    public GiftSendCallback(GiftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Void result) {
        clickListener.fragment.presenter.sendProp(clickListener.prop, clickListener.fragment.getCallSid(), clickListener.fragment.getSourceTag());
        AnalyticsEvents.logGiftEvent("event_send_gift", clickListener.fragment.getPeerJid(), "video", clickListener.prop, "", "star_ask_for_gifts ", clickListener.fragment.getPhoneSource(), clickListener.fragment.getMatchType(), clickListener.fragment.getEntryType(), clickListener.fragment.getCallCategory());
        VideoChatFragment2.markMessageReplied(clickListener.fragment);
    }
}
