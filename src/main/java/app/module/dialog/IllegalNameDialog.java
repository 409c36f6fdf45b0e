/*
 * Shows a non-cancellable dialog after a profile edit was rejected, logging show and click events
 * keyed by the request code from the arguments. The title view acts as cancel: it dismisses and
 * also finishes the host activity. The subtitle view acts as re-edit: it only dismisses, leaving
 * the activity open. onStart fixes the window width and turns off back-key and outside-touch
 * cancellation.
 */
package app.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseTwoTextBinding;
import app.analytics.AnalyticsEvents;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class IllegalNameDialog extends SafeDialogFragment {
    /**
     * Read from the "requestCode" argument in onCreateView. It stays 0 without arguments, and any
     * value outside 2 to 5 logs no event.
     */
    public int requestCode;

    public IllegalNameDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode", 0);
        }
        // request codes: 2 name, 3 about me, 4 greetings, 5 talent
        switch (requestCode) {
            case 2:
                AnalyticsEvents.logRawEvent("event_rechange_name_failed_show");
                break;
            case 3:
                AnalyticsEvents.logRawEvent("event_rechange_aboutme_failed_show");
                break;
            case 4:
                AnalyticsEvents.logRawEvent("event_rechange_greetings_failed_show");
                break;
            case 5:
                AnalyticsEvents.logRawEvent("event_rechange_talent_failed_show");
                break;
            default:
                break;
        }

        // Inflated without attaching to the container; the returned root becomes the dialog
        // content.
        BaseTwoTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_illegal_name, container, false);
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (requestCode) {
                    case 2:
                        AnalyticsEvents.logRawEvent("event_rechange_name_failed_cancel_click");
                        break;
                    case 3:
                        AnalyticsEvents.logRawEvent("event_rechange_aboutme_failed_cancel_click");
                        break;
                    case 4:
                        AnalyticsEvents.logRawEvent("event_rechange_greetings_failed_cancel_click");
                        break;
                    case 5:
                        AnalyticsEvents.logRawEvent("event_rechange_talent_failed_cancel_click");
                        break;
                    default:
                        break;
                }
                // Dismisses first and then finishes the host activity, so cancelling leaves that
                // screen too. getActivity is null once the fragment is detached.
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }

            }
        });
        binding.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (requestCode) {
                    case 2:
                        AnalyticsEvents.logRawEvent("event_rechange_name_failed_re-edit_click");
                        break;
                    case 3:
                        AnalyticsEvents.logRawEvent("event_rechange_aboutme_failed_re-edit_click");
                        break;
                    case 4:
                        AnalyticsEvents.logRawEvent("event_rechange_greetings_failed_re-edit_click");
                        break;
                    case 5:
                        AnalyticsEvents.logRawEvent("event_rechange_talent_failed_re-edit_click");
                        break;
                    default:
                        break;
                }
                // Only the dialog closes, so the host activity stays open for another edit.
                dismiss();
            }
        });
        setupDialogWindow();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // With neither back nor an outside touch closing it, one of the two views must be
            // tapped.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Width is the screen width minus 30dp on each side. For example, a 1080px screen at
            // density 3 gives 1080 - 2 * 90 = 900px, and the height wraps the content.
            int dimen = DensityUtil.dp2px(30.0F);
            int width = UIHelper.getScreenWidth(MiApp.instance) - (dimen * 2);

            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
