/*
 * Runs on the UI thread when the web page asks to enter event details. It reads the display info
 * of the current entry manager's gift info, not the argument passed to EntryWebCallback. When that
 * info is displayed and has a page URL, it logs a "publish" click, opens the page in the main
 * entry controller's renderer and then releases the host's result page. If the manager or main
 * entry is missing, the result page is released without opening anything.
 */
package app.activity.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import app.activity.config.ActivityEntry;
import app.activity.config.ActivityEntryManager;
import app.activity.config.DisplayProvider;
import app.activity.config.GiftIdProvider;
import app.activity.type.EntryType;
import app.activity.contract.DismissListener;
import app.analytics.AnalyticsEvents;

public final class PublishEntryTask implements Runnable {

    public final EntryWebCallback host;
    public final ViewGroup container;
    public final DismissListener entryData;

    public PublishEntryTask(EntryWebCallback host, ViewGroup container, DismissListener entryData) {
        this.host = host;
        this.container = container;
        this.entryData = entryData;
    }

    @Override
    public final void run() {
        if (app.activity.dialog.ActivityEntry.currentManager != null) {
            GiftIdProvider info = app.activity.dialog.ActivityEntry.currentManager.giftInfo;
            if (info != null) {
                if (info instanceof DisplayProvider) {
                    // Undisplayed info returns here without releasing the result page.
                    if (!((DisplayProvider) info).isDisplayed()) {
                        return;
                    }
                    String imgUrl = ((DisplayProvider) info).getDisplayInfo().pageUrl;
                    String imgUrl2 = ((DisplayProvider) info).getDisplayInfo().pageParam;
                    // An empty page URL also skips both the page and the release.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        AnalyticsEvents.logActivityEntranceClick("publish");
                        ActivityEntryManager manager = app.activity.dialog.ActivityEntry.currentManager;
                        if (manager == null) {
                            // The result page is released even though no page could be opened.
                            host.resultPage.release();
                            return;
                        }
                        ActivityEntry mainEntry = manager.getEntry(EntryType.ENTRY_TYPE_MAIN);
                        if (mainEntry == null) {
                            host.resultPage.release();
                            return;
                        }
                        if (mainEntry instanceof MainEntryController) {
                            ((MainEntryController) mainEntry).renderer.showPage(imgUrl, container, imgUrl2, entryData);
                        }
                        // Runs after showPage, and also when the main entry is not a
                        // MainEntryController, in which case nothing has been opened.
                        host.resultPage.release();

                    }
                }
            }
        }
    }
}
