/*
 * Dialog fragment for a friend call result, driven by two arguments, action and cost, that
 * newInstance stores in its bundle. initViews reads them back: action 1 shows the granted text
 * with the coin amount highlighted and reveals the icon. Any other action shows the denied text
 * with an OK button. Confirm runs the stored listener only for action 1 and then dismisses, and
 * close also dismisses. Each dismissal swallows IllegalStateException, and onCreateDialog makes
 * the window transparent and full width with side padding, closable by back but not by touching
 * outside.
 */
package app.chat.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.databinding.ActionButtonBinding;
import app.ui.visibility.SimpleBindingFragment;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class FriendCallDialog extends SimpleBindingFragment<ActionButtonBinding> implements View.OnClickListener {
    public int action = 0;
    public View.OnClickListener confirmListener;

    public static FriendCallDialog newInstance(int consumedCoins, int action, View.OnClickListener confirmListener) {

        FriendCallDialog dialog = new FriendCallDialog();
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putInt("cost", consumedCoins);
        dialog.setArguments(args);
        // The listener is kept in a plain field, not in the bundle, so a fragment recreated by the
        // system has it null, and confirm then only dismisses.
        dialog.confirmListener = confirmListener;

        return dialog;
    }

    @Override
    public void initViews() {
        binding.setClickHandler(this);

        Bundle arguments = getArguments();
        // The action is reloaded from the arguments here, so onClick sees the value passed to
        // newInstance.
        action = arguments.getInt("action");
        int consumedCoins = arguments.getInt("cost");

        if (action != 1) {
            binding.titleText.setText(MiApp.instance.getResources().getString(R.string.friend_call_denied_desc));
            binding.actionButton.setText(MiApp.instance.getResources().getString(R.string.ok));
        } else {
            // The highlighted phrase is the coin count followed by the sub-description, searched
            // for inside the full granted text. For example, with 50 coins and the phrase found at
            // index 12 with length 10, characters 12 to 22 are colored.
            String consumeCoinDesc = consumedCoins + MiApp.instance.getResources().getString(R.string.friend_call_granted_sub_desc);
            // indexOf gives -1 when the phrase is absent, and max clamps this to 0, so the span
            // then starts at the beginning of the text.
            int consumedCoinsDescStart = Math.max(0, MiApp.instance.getResources().getString(R.string.friend_call_granted_desc, consumedCoins).indexOf(consumeCoinDesc));
            int consumedCoinsDescEnd = consumedCoinsDescStart + consumeCoinDesc.length();
            // The granted text is formatted again with the same coin value, giving the same string
            // the index was computed on.
            SpannableString colorText = new SpannableString(MiApp.instance.getResources().getString(R.string.friend_call_granted_desc, consumedCoins));
            colorText.setSpan(new ForegroundColorSpan(MiApp.instance.getResources().getColor(R.color.yellow_ffac00)), consumedCoinsDescStart,
                    consumedCoinsDescEnd, 0);
            binding.titleText.setText(colorText);

            // The icon is revealed only in the granted case; in the denied case its visibility
            // stays as the layout sets it.
            binding.iconImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_denied_dialog;
    }

    @Override
    public void dismiss() {
        // super.dismiss can throw IllegalStateException, for example after the host has saved its
        // state; this is caught and ignored.
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(final View view) {
        // Any other view id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only action 1 invokes the confirm listener, and it runs before the dismissal.
                if (action == 1) {
                    if (confirmListener != null) {
                        confirmListener.onClick(view);
                    }
                    try {
                        // This calls super.dismiss directly, bypassing the override but repeating
                        // its catch.
                        super.dismiss();
                    } catch (IllegalStateException ignored) {

                    }
                } else {
                    try {
                        super.dismiss();
                    } catch (IllegalStateException ignored) {

                    }
                }
                break;
            case R.id.close:

                try {
                    super.dismiss();
                } catch (IllegalStateException ignored) {
                }

                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Any exception while sizing the window, including a null window, is ignored, and the
        // dialog then keeps its default size.
        try {
            final Window window = dialog.getWindow();
            // 30 dp of horizontal padding on each side means the MATCH_PARENT width still leaves a
            // margin from the screen edges.
            window.getDecorView().setPadding(AppUtils.dipToPx(30), 0, AppUtils.dipToPx(30), 0);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception ignored) {
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
