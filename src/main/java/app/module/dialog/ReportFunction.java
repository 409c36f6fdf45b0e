/*
 * Turns a list of upload results into the report request. Each result's token is written into the
 * screenshot at the same position, all screenshots are serialized to JSON with Gson, and the
 * report call for the owner's target and selected index is returned.
 */
package app.module.dialog;

import com.google.gson.Gson;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import app.chat.ApiClient2;
import app.chat.model3.SendResult;

import java.util.List;
import java.util.Objects;

public class ReportFunction implements Function<List<SendResult>, CompletableSource> {
    public final ReportDialog owner;
    public final String reason;

    public ReportFunction(ReportDialog owner, String reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public CompletableSource apply(List<SendResult> urlList) throws Exception {
        List<ReportDialog.ReportItem> screenshots = owner.screenshots;
        // upload results are paired with the screenshots by position; each screenshot keeps its url
        for (int i = 0; i < urlList.size(); i++) {
            SendResult sendResult = urlList.get(i);
            // Results beyond the screenshot count are ignored. With fewer results, for example 2
            // for 3 screenshots, the third keeps whatever url it had.
            if (i < screenshots.size()) {
                ReportDialog.ReportItem item = screenshots.get(i);
                String url = sendResult.token;
                // A null item throws here, which ends the stream with an error.
                Objects.requireNonNull(item);
                item.url = url;
            }
        }

        Gson gson = new Gson();
        String screenshotsStr = gson.toJson(screenshots);
        return ApiClient2.getService().reportYou(owner.targetJid, owner.getSelectedIndex(), reason, screenshotsStr);
    }
}
