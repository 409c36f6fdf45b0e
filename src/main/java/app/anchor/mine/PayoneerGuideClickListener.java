/*
 * Click handler in the Payoneer dialog that logs the guide click for the current user. When the
 * session's work info has a guide URL, it opens that URL in PayoneerWebViewActivity. The dialog is
 * dismissed in every case.
 */
package app.anchor.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.PayoneerWebViewActivity;

import java.util.Objects;

public final class PayoneerGuideClickListener implements View.OnClickListener {
    public final PayoneerDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        PayoneerDialogFragment payoneerGuideDialog = this.dialog;
        Objects.requireNonNull(payoneerGuideDialog);
        AnalyticsEvents.logAnchorEvent("event_click_link_guide",
                SessionManager.getCurrentJid());
        VCProto.WorkInfo workInfo = SessionManager.getInstance().getWorkInfo();
        // Without work info or a guide URL nothing opens, but the click is still logged and the
        // dialog still closes.
        if (workInfo != null && !TextUtils.isEmpty(workInfo.payoneerGuideUrl)) {
            Context context = payoneerGuideDialog.getContext();
            String str = workInfo.payoneerGuideUrl;
            int i = PayoneerWebViewActivity.INITIAL_INDEX;
            Intent intent = new Intent(context,
                    PayoneerWebViewActivity.class);
            // The web activity reads its page from the "EXTRA_URL" extra.
            intent.putExtra("EXTRA_URL", str);
            context.startActivity(intent);
        }
        // Dismissed after startActivity, since the dialog's context is what launches the page.
        payoneerGuideDialog.dismiss();
    }

    public PayoneerGuideClickListener(PayoneerDialogFragment payoneerGuideDialog) {
        this.dialog = payoneerGuideDialog;
    }
}
