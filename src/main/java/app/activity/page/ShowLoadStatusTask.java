/*
 * Shows a failure state on the activity page's load status view, choosing between the load-fail
 * and no-network views.
 */
package app.activity.page;

import app.databinding.AbstractChatHeaderBinding;
import app.util2.AppUtils;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.activities.pages.ActivityPageActivity;

public final class ShowLoadStatusTask implements Runnable {
    public final ActivityPageActivity activity;

    public ShowLoadStatusTask(ActivityPageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // Typed as the MiVideoChatActivity base, which owns the binding field and serves as the
        // Context for the network check.
        MiVideoChatActivity activity = this.activity;

        // A null binding makes the task a no-op instead of a NullPointerException.
        if (activity.binding == null) {
            return;
        }

        // A reachable network shows the load-fail view, and no network shows the no-network view.
        if (AppUtils.isNetworkAvailable(activity)) {
            ((AbstractChatHeaderBinding) activity.binding).loadStatusView.showLoadFail();
        } else {
            ((AbstractChatHeaderBinding) activity.binding).loadStatusView.showNoNetWork();
        }
    }
}
