/*
 * Handles the confirm tap of the block dialog. It logs a confirm event whose name depends on
 * whether the current user is an anchor, then calls the block API for the target. Only after that
 * call succeeds does it pass the tapped view on to the wrapped listener.
 */
package app.module.dialog;

import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.utility.UIHelper;

import java.util.Map;

/**
 * 点击Block
 */

public class BlockUserClickListener implements View.OnClickListener {
    /**
     * Optional follow-up run only after a successful block; when null, a successful block triggers
     * nothing further.
     */
    public final View.OnClickListener listener;
    public final String targetJid;

    public BlockUserClickListener(MoreMenuPopup popup, String targetJid, View.OnClickListener listener) {
        this.targetJid = targetJid;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        params.put("target_jid", targetJid);

        // Both branches send the same params, and the current user's anchor status picks which
        // event name they go under.
        if (UIHelper.isAnchor(SessionManager.getCurrentJid())){
            AnalyticsEvents.sendEvent("event_goddess_black_confirm_click", params);
        }else{
            AnalyticsEvents.sendEvent("event_black_confirm_click", params);
        }

        // Block接口
        ApiHelper.blockUser(null, targetJid, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }
}
