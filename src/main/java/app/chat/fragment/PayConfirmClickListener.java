/*
 * Click handler for confirming a paid friend call. It sends an analytics event with the target
 * jid, whether that jid is an anchor and the video chat price, then starts the video call with the
 * stored source.
 */
package app.chat.fragment;

import android.util.ArrayMap;
import android.view.View;

import app.analytics.AnalyticsEvents;

import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import java.util.Map;
import com.galtavik.happy.utility.UIHelper;

public final class PayConfirmClickListener implements View.OnClickListener {
    public final MiAbsMessageFragment fragment;
    public final String source;

    public PayConfirmClickListener(final MiAbsMessageFragment fragment, final String source) {
        super();
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        final MiAbsMessageFragment fragment = this.fragment;
        final String source = this.source;
        final String targetJid = fragment.targetJid;
        final long price = fragment.getVideoChatPrice();
        final Map<String, String> params = AnalyticsEvents.createCommonParams();
        // The cast requires createCommonParams to return an ArrayMap. The entries put through
        // arrayParams land in params, the same map that is sent below.
        final ArrayMap<String, String> arrayParams = (ArrayMap) params;
        arrayParams.put("target_jid", targetJid);
        arrayParams.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        arrayParams.put("price", String.valueOf(price));
        AnalyticsEvents.sendEvent("event_friendcall_pay_click_confirm", params);
        fragment.startVideoCall(source);
    }
}
