/*
 * Success handler for ReportDialog's submit that mirrors ReportFailConsumer. While reporting is
 * set, it clears the flag, re-enables submit, shows the success toast, logs the reason and note
 * with a true result, and dismisses the dialog when its activity is alive.
 */
package app.module.dialog;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

public class ReportSuccessAction implements io.reactivex.functions.Action {
    public final ReportDialog dialog;

    public ReportSuccessAction(ReportDialog reportDialog) {
        dialog = reportDialog;
    }

    @Override
    public void run() throws Exception {
        // Acts once, because the flag is cleared before anything else.
        if (dialog.reporting) {
            dialog.reporting = false;
            dialog.binding.errorText.setEnabled(true);
            UIHelper.showToast(MiApp.instance.getResources().getString(R.string.report_success));
            // Maps the selected index back to its reason text for the log.
            String reason = dialog.reasons[dialog.getSelectedIndex()];
            String content = dialog.binding.inputEdit.getText().toString().trim();
            AnalyticsEvents.logReportDialogResult(reason, content, true, dialog.targetJid, dialog.source);
            if (ChatHelper.isActivityAlive(dialog.getActivity())) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
