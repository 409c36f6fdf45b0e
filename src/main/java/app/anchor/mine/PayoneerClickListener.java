/*
 * Click handler in PayoneerDialogFragment that logs the link click with the current jid, opens the
 * dialog's label as a URL in PayoneerWebViewActivity when it is non-empty, and dismisses the
 * dialog in every case.
 */
package app.anchor.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;

import com.galtavik.happy.module.mine.PayoneerWebViewActivity;

import java.util.Objects;

public final class PayoneerClickListener implements View.OnClickListener {
    public final PayoneerDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        PayoneerDialogFragment payoneerDialog = this.dialog;
        Objects.requireNonNull(payoneerDialog);
        AnalyticsEvents.logAnchorEvent("event_click_link_payoneer", SessionManager.getCurrentJid());
        if (!TextUtils.isEmpty(payoneerDialog.label)) {
            FragmentActivity activity = payoneerDialog.getActivity();
            // The URL travels in the "EXTRA_URL" extra, and the activity is started for result
            // with request code 4097, so the host activity's onActivityResult gets the outcome
            // under that code.
            String url = payoneerDialog.label;
            Intent intent = new Intent(activity, PayoneerWebViewActivity.class);
            intent.putExtra("EXTRA_URL", url);
            activity.startActivityForResult(intent, 4097);
        }
        // Runs for an empty label too, so every click closes the dialog.
        payoneerDialog.dismiss();
    }

    public PayoneerClickListener(PayoneerDialogFragment dialog2) {
        this.dialog = dialog2;
    }
}
