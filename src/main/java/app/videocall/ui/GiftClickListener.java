/*
 * Reacts to a tap on a shown gift request: it logs the click, then either opens the recharge view
 * with the gem shortfall or slides in the send preview.
 */
package app.videocall.ui;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.gems.AccountManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class GiftClickListener implements View.OnClickListener {
    public final VideoChatFragment2 fragment;
    public final VCProto.VPBProp prop;

    public GiftClickListener(VideoChatFragment2 fragment, VCProto.VPBProp prop) {
        this.fragment = fragment;
        this.prop = prop;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.logUserSendGiftMessageClick(fragment.demandGiftMessage, fragment.getPeerJid(), "match_video", fragment.getPeerJid());
        AnalyticsEvents.logSendGiftMessageClick(fragment.getPeerJid(), fragment.getPhoneSource(), fragment.getMatchType(), fragment.demandGiftMessage.url, fragment.demandGiftMessage.width, fragment.demandGiftMessage.path);
        // The shortfall is the price minus the balance, computed as a long. For example, price 100
        // with 30 gems gives 70, so the recharge view opens. A balance at or above the price gives
        // zero or less, and the gift goes through the preview.
        long needGems = (long) prop.gemsPrice - AccountManager.getInstance().getGems();
        if (needGems > 0) {
            fragment.showCoinsView("", new GiftCoinsCallback(this, needGems));
        } else {
            fragment.slideInPreview(new GiftSendCallback(this));
        }
    }
}
