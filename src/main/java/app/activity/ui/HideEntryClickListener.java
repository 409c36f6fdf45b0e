/*
 * Click listener that releases the given WebPagePanel.
 */
package app.activity.ui;

import android.view.View;

public final class HideEntryClickListener implements View.OnClickListener {
    public final WebPagePanel host;

    public HideEntryClickListener(WebPagePanel host) {
        this.host = host;
    }

    public final void onClick(View view) {
        this.host.release();
    }
}
