/*
 * UI-thread task posted by ActivityPresenter.enterEventDetails. It treats its text as a URL and
 * loads it into the page's web view through the host panel's loadUrlWithParams. If loading throws,
 * it prints the trace and releases the host panel.
 */
package app.activity.ui;

import app.databinding.ActivityBinding;

public final class ShowErrorTask implements Runnable {
    public final ActivityPresenter presenter;
    public final String text;
    public final ActivityBinding binding;

    public ShowErrorTask(ActivityPresenter presenter, String text, ActivityBinding binding) {
        this.presenter = presenter;
        this.text = text;
        this.binding = binding;
    }

    public final void run() {
        ActivityPresenter currentPresenter = this.presenter;
        String url = this.text;
        ActivityBinding pageBinding = this.binding;

        try {
            currentPresenter.host.loadUrlWithParams(url, pageBinding.webView);
        } catch (Exception e) {
            e.printStackTrace();
            currentPresenter.host.release();
        }

    }
}
