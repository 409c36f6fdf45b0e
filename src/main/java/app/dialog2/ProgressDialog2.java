/*
 * Wraps an AlertDialog whose view is the dialog_progress layout, built once in the constructor.
 * show sets whether the dialog can be cancelled, shows it if it is not already showing, and then
 * stretches its window to full screen with an empty ColorDrawable background. hide dismisses the
 * dialog and hides the text view. release calls hide and then drops the dialog, after which show
 * and hide no longer act on it.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.databinding.ViewTextBinding;

import com.live.veegopro.chat.R;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

public class ProgressDialog2 {
    public AlertDialog dialog;
    public Context context;
    public ViewTextBinding binding;

    public ProgressDialog2(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_progress, null, false);
        // Consumes clicks on this view.
        binding.innerView.setOnClickListener(new View.OnClickListener() {
            // An empty handler so that taps on the inner view are taken by it.
            @Override public void onClick(View v) {
            }
        });
        dialog.setView(binding.getRoot());
    }

    public void hide() {
        // Dismisses only when showing, so calling hide repeatedly has no further effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (binding != null && binding.textView != null) {
            // The text view is set to GONE on every hide, so callers that display text must make
            // it visible again before reuse.
            binding.textView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after dialog.show() inside show(); it copies the current window attributes and
     * overrides only width and height with MATCH_PARENT.
     */
    public final void adjustWindow() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public void release() {
        hide();
        // With dialog null, the null checks in show and hide make later calls do nothing.
        dialog = null;
    }

    public void show(boolean cancelAble) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.setCancelable(cancelAble);
                dialog.show();
                adjustWindow();
            }
        } catch (Exception ignore) {}
    }
}
