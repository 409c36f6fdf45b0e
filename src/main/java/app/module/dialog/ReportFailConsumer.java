/*
 * Failure handler for ReportDialog's submit. While the dialog is still marked reporting, it clears
 * the flag, re-enables submit, shows the failure toast, logs the reason text and note with a false
 * result, and closes the dialog if its activity is alive.
 */
package app.module.dialog;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

public class ReportFailConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final ReportDialog dialog;

    public ReportFailConsumer(ReportDialog reportDialog) {
        dialog = reportDialog;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Skipped when the flag is already cleared, so a late or repeated callback does nothing.
        if (dialog.reporting) {
            dialog.reporting = false;
            dialog.binding.errorText.setEnabled(true);
            UIHelper.showToast(MiApp.instance.getResources().getString(R.string.report_fail));
            // Reads the reason text for the selected index, which must be 0–6 here.
            String reason = dialog.reasons[dialog.getSelectedIndex()];
            String content = dialog.binding.inputEdit.getText().toString().trim();
            AnalyticsEvents.logReportDialogResult(reason, content, false, dialog.targetJid, dialog.source);
            // Dismissing needs a live activity; otherwise the dialog is left as it is.
            if (ChatHelper.isActivityAlive(dialog.getActivity())) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
