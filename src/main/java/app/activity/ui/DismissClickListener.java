/*
 * Click listener that releases the given WebEntryLifecycle. WebEntryLifecycle sets it as the
 * result page's click listener.
 */
package app.activity.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final WebEntryLifecycle presenter;

    public DismissClickListener(WebEntryLifecycle presenter) {
        this.presenter = presenter;
    }

    public final void onClick(View view) {
        this.presenter.release();
    }
}
