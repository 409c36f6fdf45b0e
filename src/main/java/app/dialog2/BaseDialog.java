/*
 * Base for full-screen dialogs. The constructor wraps the shared dialog_base layout in an
 * AlertDialog and puts the subclass view from createContentView into its container. showDialog
 * then stretches the window over the whole screen. Cancel rules depend on the concrete type: a
 * MatchRemindDialog cannot be cancelled with back, and a PriceChangeTipDialog ignores outside
 * touches and divider taps.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.databinding.OverlayBinding;
import app.home.MatchRemindDialog;
import app.module.dialog.PriceChangeTipDialog;

import com.live.veegopro.chat.R;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

public abstract class BaseDialog {

    public Context context;
    public AlertDialog dialog;
    public OverlayBinding binding;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(!(this instanceof MatchRemindDialog));
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_base, null, false);
        // A tap on the divider goes through dismissDialog only when isCancelableOnTouchOutside
        // allows it.
        binding.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelableOnTouchOutside()) {
                    dismissDialog();
                }
            }
        });
        // The clickable container's empty listener takes taps on the content, so they do not pass
        // to views beneath it.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore click event
            }
        });

        // createContentView runs inside this constructor, before any subclass field initializers,
        // so it can rely only on its parent argument and the base fields set above.
        View contentView = createContentView(binding.container);
        binding.container.addView(contentView);
        dialog.setView(binding.getRoot());
    }

    public abstract View createContentView(ViewGroup parent);

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            // Dismissing can throw these when the window is no longer attached; they are swallowed
            // so callers need no checks.
            try {
                dialog.dismiss();
            } catch (IllegalStateException | IllegalArgumentException e) {
                // ignore
            }
        }
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
            // The window is resized after show(). MATCH_PARENT both ways, zero decor padding and a
            // transparent ColorDrawable background let the layout cover the screen without the
            // default dialog frame.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
    }

    public boolean isCancelableOnTouchOutside() {
        return !(this instanceof PriceChangeTipDialog);
    }
}
