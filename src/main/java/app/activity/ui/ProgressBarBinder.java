/*
 * Forwards web-page load progress and progress-bar visibility to the activity page's progress bar.
 * Both calls do nothing when the binding is null. The host panel passed to the constructor is not
 * kept.
 */
package app.activity.ui;

import app.databinding.ActivityBinding;
import app.web.ProgressListener;

public class ProgressBarBinder implements ProgressListener {

    public final ActivityBinding binding;

    public ProgressBarBinder(WebPagePanel host, ActivityBinding binding){
        this.binding = binding;
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        ActivityBinding pageBinding = this.binding;
        if (pageBinding == null) {
            return;
        }

        pageBinding.progressBar.setVisibility(visibility);
    }

    @Override
    public void setProgress(int progress) {
        if (this.binding == null) {
            return;
        }

        this.binding.progressBar.setProgress(progress);
    }
}
