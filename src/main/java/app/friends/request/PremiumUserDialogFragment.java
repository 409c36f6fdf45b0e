/*
 * Dialog fragment with a transparent background that closes when it is tapped outside or when any
 * view bound to its click listener is clicked. Callers create it through newInstance.
 */
package app.friends.request;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.databinding.ActionBarBinding;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;

public class PremiumUserDialogFragment extends SimpleBindingFragment<ActionBarBinding> implements View.OnClickListener {
    public static PremiumUserDialogFragment newInstance() {
        PremiumUserDialogFragment premiumUserDialogFragment = new PremiumUserDialogFragment();
        // An empty arguments bundle is attached, so getArguments returns a bundle instead of null.
        premiumUserDialogFragment.setArguments(new Bundle());
        return premiumUserDialogFragment;
    }

    @Override
    public void initViews() {
        // This fragment becomes the binding's click listener, so every bound click goes to onClick
        // and closes the dialog.
        this.binding.setClickListener(this);
    }

    @Override
    public void dismiss() {
        try {
            // An IllegalStateException from dismissing is swallowed, so the dialog stays open
            // without an error.
            super.dismiss();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Goes straight to super.dismiss with the same guard as dismiss.
            super.dismiss();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown here, before the window's padding and size are set.
        dialog.show();
        try {
            Window window = dialog.getWindow();
            // Adds 30 dp of padding on the left and right, then makes the window full width and as
            // tall as its content. Any exception leaves the window's default size.
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } catch (Exception unused) {
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_premium_user_dialog;
    }
}
