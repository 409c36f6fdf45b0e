/*
 * Routes WebView load progress to the activity's progress bar, setting its visibility and its
 * value.
 */
package app.activity.page;

import app.databinding.AbstractChatHeaderBinding;
import app.web.ProgressListener;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;

public class PageProgressListener implements ProgressListener {
    public final ActivityPageActivity activity;

    public PageProgressListener(ActivityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setProgressBarVisibility(int visible) {
        // Returns without effect while the activity has no binding, so progress callbacks at that
        // point are dropped instead of throwing.
        if (activity.binding == null) {
            return;
        }
        ((AbstractChatHeaderBinding) activity.binding).progressBar.setVisibility(visible);
    }

    @Override
    public void setProgress(int i) {
        if (activity.binding == null) {
            return;
        }
        ((AbstractChatHeaderBinding) activity.binding).progressBar.setProgress(i);
    }
}
