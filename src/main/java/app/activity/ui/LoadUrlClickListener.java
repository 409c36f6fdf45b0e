/*
 * Retry listener set on the result page's empty view. It hides that view and reloads the stored
 * URL into the game view. If loading throws, it releases the whole panel.
 */
package app.activity.ui;

import android.view.View;

public final class LoadUrlClickListener implements View.OnClickListener {
    public final WebEntryLifecycle presenter;
    public final String url;

    public LoadUrlClickListener(WebEntryLifecycle presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    public final void onClick(View view) {
        WebEntryLifecycle lifecycle = this.presenter;
        String pageUrl = this.url;
        lifecycle.binding.viewEmpty.setVisibility(View.GONE);
        try {
            lifecycle.loadUrlWithParams(pageUrl, lifecycle.binding.gameView);
        } catch (Exception e) {
            e.printStackTrace();
            lifecycle.release();
        }

    }
}
