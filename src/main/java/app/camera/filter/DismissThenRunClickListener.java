package app.camera.filter;

import android.view.View;

import e.b.k.g_2;

public final class DismissThenRunClickListener implements View.OnClickListener {
    public final g_2 dialog;
    public final Runnable afterDismiss;

    public DismissThenRunClickListener(g_2 dialog, Runnable afterDismiss) {
        this.dialog = dialog;
        this.afterDismiss = afterDismiss;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then runs the follow-up if one is given.
        dialog.dismiss();
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }
}
