/*
 * A dialog fragment telling the user a review did not pass, with a title and body from its
 * arguments and a button that opens the profile editor. newInstance packs the strings into the
 * arguments, and onCreateView reads them back and builds the view. onStart sizes the window to the
 * screen width less 30 dp per side. Showing the dialog logs one analytics event, and the edit
 * button logs another.
 */
package app.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ItemInfoBinding2;
import app.analytics.AnalyticsEvents;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.utility.UIHelper;

public class ReviewFailDialog extends SafeDialogFragment {

    /**
     * Packs title, body and action into the arguments so they survive fragment recreation.
     */
    public static ReviewFailDialog newInstance(Context context, String title, String body, String action) {
        ReviewFailDialog frag = new ReviewFailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("body", body);
        bundle.putString("action", action);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Example: a 1080 px screen at density 3 gives a 90 px margin and a 900 px wide window
            // whose height wraps its content.
            int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0F);
            int width = UIHelper.getScreenWidth(MiApp.instance) - margin * 2;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();

        String action = null;
        String title = null;
        String body = null;
        // Without arguments, all three strings stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            body = getArguments().getString("body");
            action = getArguments().getString("action");
        }

        // A null or empty title or body requests dismissal.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            dismiss();
        }
        String actionText = action;

        // Layout fields are used as named: tvTime shows the title and title shows the body.
        ItemInfoBinding2 binding = (ItemInfoBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_manager_message_fail, null, false);
        binding.tvTime.setText(title);
        binding.title.setText(body);
        // imgIcon serves as the close control.
        binding.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        AnalyticsEvents.logRawEvent("event_review_dialog_failed_show");
        // txtContent becomes the edit button, labelled with manager_message_edit.
        binding.txtContent.setVisibility(View.VISIBLE);
        binding.txtContent.setText(R.string.manager_message_edit);
        binding.txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Once tapped, the view stops taking clicks, so a second tap cannot start another
                // editor.
                v.setClickable(false);
                // Opens the profile edit screen from the hosting activity.
                MiUserEditActivity.start(getActivity());
                AnalyticsEvents.logRawEvent("event_review_dialog_failed_edit_click");
            }
        });
        return binding.getRoot();
    }
}
