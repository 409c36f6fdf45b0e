package app.camera.filter;

import android.view.View;

import e.b.k.g_2;

public final class DismissClickListener2 implements View.OnClickListener {
    public final g_2 dialog;

    public DismissClickListener2(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog.
        dialog.dismiss();
    }
}
