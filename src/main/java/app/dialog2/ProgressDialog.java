/*
 * Shows a full-screen progress dialog built from the dialog_billing_progress layout.
 * show(cancelable) opens it only when hidden, then calls setupWindow to stretch the window over
 * the screen. Taps on the divider are taken and do nothing.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.databinding.AbstractWrappedViewBinding;

import com.live.veegopro.chat.R;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

public class ProgressDialog {

    public AlertDialog dialog;
    public AbstractWrappedViewBinding binding;

    public ProgressDialog(Context context) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_billing_progress, null, false);
        // The empty listener makes the divider take taps, so they do not reach views beneath it.
        binding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore click event
            }
        });
        dialog.setView(binding.getRoot());
    }

    public final void setupWindow() {
        // Skipped when the dialog has no window; show calls this after show(), when the window
        // exists.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void show(boolean cancelable) {
        try {
            // Showing only when not already visible makes repeated calls harmless. cancelable
            // controls back-press cancelling, and any exception while showing is swallowed, so the
            // call may do nothing.
            if (dialog != null && !dialog.isShowing()) {
                dialog.setCancelable(cancelable);
                dialog.show();
                setupWindow();
            }
        } catch (Exception ignored) {
        }
    }
}
