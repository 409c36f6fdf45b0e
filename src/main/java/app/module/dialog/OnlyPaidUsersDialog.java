/*
 * Shows a recharge prompt with a banner whose height follows the screen width. It swallows the
 * back key and answers false to the base class's outside-touch query, so its two buttons are the
 * way out. Recharge logs a click and opens the coin purchase screen; close logs a click. Both then
 * dismiss, and the base container is given a transparent background.
 */
package app.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.GoddessBaseBinding;
import app.dialog2.BaseDialog;
import app.analytics.AnalyticsEvents;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;

import java.util.Map;

public class OnlyPaidUsersDialog extends BaseDialog {
    /**
     * Created before the constructor body runs, so it is ready when registered there.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // true -> 用户自己处理, false -> 不会处理
            // 防止back键dismiss
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // Consumes a fresh back press. Repeats from a held key return false.
                return true;
            }
            return false;
        }
    };

    public GoddessBaseBinding binding12;

    public OnlyPaidUsersDialog(Context context) {
        super(context);
        dialog.setOnKeyListener(keyListener);
        binding.container.setBackgroundResource(R.drawable.transparent_bg);
    }

    @Override
    public View createContentView(ViewGroup parentView) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
        binding12 = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_goddess_tip,
                parentView, false);

        // banner height keeps the 888:285 image ratio
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Banner width is the screen width minus 60dp. For example, 1080px at density 3 gives
        // 900px, so the height is 900 * 285 / 888 = 288 after integer division.
        width = width - AppUtils.dipToPx(60);
        int height = width * 285 / 888;

        FrameLayout.LayoutParams bannerLayout = (FrameLayout.LayoutParams) binding12.goddessBg.getLayoutParams();
        // The casts assume the banner sits in a FrameLayout and the content in a LinearLayout; any
        // other parent type throws ClassCastException.
        bannerLayout.height = height;
        binding12.goddessBg.setLayoutParams(bannerLayout);

        LinearLayout.LayoutParams contentLayout = (LinearLayout.LayoutParams) binding12.contentLayout.getLayoutParams();
        // The top margin is half the banner height, which is 144px in the example above.
        contentLayout.topMargin = height / 2;
        binding12.contentLayout.setLayoutParams(contentLayout);

        binding12.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("type", "recharge");
                AnalyticsEvents.sendEvent("event_only_paid_users_dialog_click", params);

                // Opens the purchase screen with this source tag, then closes the dialog.
                MiBuyCoinActivity.start(context, "only_paid_users_dialog");
                dismissDialog();
            }
        });
        binding12.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = AnalyticsEvents.createCommonParams();
                params.put("type", "close");
                AnalyticsEvents.sendEvent("event_only_paid_users_dialog_click", params);

                dismissDialog();
            }
        });

        return binding12.getRoot();
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }
}
