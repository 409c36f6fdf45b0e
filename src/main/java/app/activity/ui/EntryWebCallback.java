/*
 * Carries out actions requested by the activity web page on behalf of a WebEntryLifecycle. Each
 * action first checks whether the activity is finishing or destroyed and returns early if so.
 * Otherwise it wraps the work in a task and hands it to runOnUiThread, so all view changes happen
 * on the UI thread. The tasks reach back into this object for resultPage, container, entryData and
 * binding.
 */
package app.activity.ui;

import android.app.Activity;
import android.view.ViewGroup;

import app.activity.page.ActivityPageActions;
import app.activity.contract.DismissListener;
import app.databinding.WebGameBinding;

public class EntryWebCallback implements ActivityPageActions {

    public final WebEntryLifecycle resultPage;
    public final Activity activity;
    public final ViewGroup container;
    public final DismissListener entryData;
    public final WebGameBinding binding;

    public EntryWebCallback(WebEntryLifecycle pageRenderer, Activity activity, ViewGroup container, DismissListener entryData, WebGameBinding binding) {
        this.resultPage = pageRenderer;
        this.activity = activity;
        this.container = container;
        this.entryData = entryData;
        this.binding = binding;
    }

    @Override
    public void jumpPersonDetail(String id) {
        // This guard appears in every action except onLogEvent, so no task is queued against an
        // activity that is being torn down.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The id is handed to the task unchanged.
        activity.runOnUiThread(new ShowUserDetailTask(id, activity));
    }

    @Override
    public void jumpMain() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new ShowViewTask(this, activity));
    }

    @Override
    public void jumpOnlineUser() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new ShowBannerTask(this, activity));
    }

    @Override
    public void closePager() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new ReleaseTask(this));
    }

    @Override
    public void enterEventDetails(String result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new PublishEntryTask(this, container, entryData));
    }

    @Override
    public void onLoadError() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // ShowLoadStateTask shows either the load-failed view or the no-network view, depending on
        // connectivity.
        activity.runOnUiThread(new ShowLoadStateTask(activity, binding));
    }

    @Override
    public void onLogEvent() {
    }
}
