/*
 * Forwards load progress and progress-bar visibility to the result page's progress bar. The
 * binding is dereferenced directly, so it must be non-null whenever either method runs.
 */
package app.activity.ui;

import app.databinding.WebGameBinding;
import app.web.ProgressListener;

public class ProgressViewBinder implements ProgressListener {

    public final WebGameBinding binding;

    public ProgressViewBinder(WebEntryLifecycle host, WebGameBinding binding){
        this.binding = binding;
    }

    @Override
    public void setProgressBarVisibility(int visibility) {
        binding.progressBar.setVisibility(visibility);
    }

    @Override
    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

}
