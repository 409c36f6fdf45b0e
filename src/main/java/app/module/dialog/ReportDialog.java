/*
 * A non-cancellable dialog fragment where the user picks one of seven report reasons, adds an
 * optional note of up to 200 characters and submits a report about targetJid. The index-aligned
 * arrays reasons, radioButtons and optionRows share the selected index. Tapping a row checks its
 * button, the index goes to the server, and ReportSuccessAction or ReportFailConsumer map it back
 * to reason text for analytics. For the "video" source, a cached screenshot is uploaded through
 * ReportItemMapper and ReportFunction as part of the report. The reporting flag and the disabled
 * submit view guard against a second submit, and onDismiss disposes the subscription held in
 * disposables.
 */
package app.module.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import app.databinding.ProfileEditBinding3;
import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.videocall.ui.SafeDialogFragment;
import app.util2.BitmapCache;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportDialog extends SafeDialogFragment {
    /**
     * Index of the reason checked when the view is created.
     */
    public final static int DEFAULT_REASON_INDEX = 0;
    /**
     * True between a submit tap and its result. The result handlers act only while it is set, and
     * they clear it.
     */
    public boolean reporting;
    public String targetJid;
    public String source;
    /**
     * Rows, radio buttons and reason strings share indices 0–6.
     */
    public LinearLayout[] optionRows;
    public RadioButton[] radioButtons;
    public String[] reasons;
    public ProfileEditBinding3 binding;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public String avatarUrl;
    /**
     * avatarUrl and subtitle are read only in onCreateView, so they must be set before it runs.
     */
    public String subtitle;
    /**
     * Null unless source is "video". When present, it switches submit to the upload chain.
     */
    public List<ReportItem> screenshots;
    /**
     * Called from both dismissAllowingStateLoss (with a null dialog) and onDismiss.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * The arguments go into the Bundle so they survive the fragment being recreated; onCreateView
     * reads them back.
     */
    public static ReportDialog newInstance(String targetJid, String source) {
        ReportDialog frag = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("target_jid", targetJid);
        bundle.putString("source", source);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Acts as a single-choice group across rows: every button is unchecked, then the one at
     * position is checked. Out-of-range positions leave the current choice untouched.
     */
    public void selectReason(int position) {
        if (position >= 0 && position < radioButtons.length) {
            for (RadioButton b : radioButtons) {
                b.setChecked(false);
            }
            radioButtons[position].setChecked(true);
        }
    }

    /**
     * Returns the first checked index, or -1 if none is checked.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < radioButtons.length; ++i) {
            if (radioButtons[i].isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // No DialogInterface is at hand here, so the listener receives null.
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        // This order must match radioOption1…7 and the rows below, since one index picks from all
        // three.
        reasons = new String[]{getString(R.string.report_sex_content),
                getString(R.string.report_hate_speech),
                getString(R.string.report_violent_content),
                getString(R.string.report_spam_rumors),
                getString(R.string.report_harmful_content),
                getString(R.string.report_ip_infrigement),
                getString(R.string.report_breaching_content)};
        if (getArguments() != null) {
            targetJid = getArguments().getString("target_jid");
            source = getArguments().getString("source");
            // The show event carries the common analytics params plus source and target.
            Map<String, String> data = AnalyticsEvents.createCommonParams();
            data.put("source", source);
            data.put("target_jid", targetJid);
            AnalyticsEvents.sendEvent("event_report_dialog_show", data);
        }
        // TextUtils.equals handles a null source, which simply does not match "video".
        if (TextUtils.equals("video", source)) {
            // 视频截屏
            screenshots = new ArrayList<>();
            // The bitmap comes from a process-wide cache under the "video_screenshot" key.
            Bitmap thumb = BitmapCache.getInstance().bitmaps.get("video_screenshot");
            screenshots.add(new ReportItem(targetJid, thumb));
        }

        // Created before any subscription, so the submit handler and onDismiss have a container to
        // use.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        binding = (ProfileEditBinding3) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_report, container, false);
        // The view bound as titleText acts as the close control.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logRawEvent("event_report_dialog_close");
                dismissAllowingStateLoss();
            }
        });
        // The view bound as errorText is the submit control.
        binding.errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the control blocks repeated submits until a result handler re-enables
                // it.
                reporting = true;
                binding.errorText.setEnabled(false);
                final String inputText = binding.inputEdit.getText().toString().trim();
                // The plain report sends the target, the selected reason index, the trimmed note
                // and null as the last argument.
                io.reactivex.Completable obs = app.chat.ApiClient2.getMainService().reportYou(targetJid, getSelectedIndex(), inputText, null);
                if (screenshots != null) {
                    // 包括截屏
                    io.reactivex.Observable<app.chat.model3.SendResult> items = io.reactivex.Observable.fromIterable(screenshots).flatMap(new ReportItemMapper(ReportDialog.this));
                    // Each screenshot becomes an upload through ReportItemMapper. The results are
                    // gathered into one list (16 is only a capacity hint) and handed to
                    // ReportFunction, whose Completable replaces the plain report above.
                    obs = items.toList(16).flatMapCompletable(new ReportFunction(ReportDialog.this, inputText));
                }
                // Success and failure both go to handlers that reset the flag, show a toast, log
                // and dismiss.
                io.reactivex.disposables.Disposable sub = ChatHelper.subscribeIo(obs,
                        new ReportSuccessAction(ReportDialog.this),
                        new ReportFailConsumer(ReportDialog.this));
                // Kept in the container so dismissing the dialog cancels an unfinished report.
                disposables.add(sub);
            }
        });
        radioButtons = new RadioButton[]{binding.radioOption1,
                binding.radioOption2,
                binding.radioOption3,
                binding.radioOption4,
                binding.radioOption5,
                binding.radioOption6,
                binding.radioOption7};
        optionRows = new LinearLayout[]{binding.maleLayout,
                binding.femaleLayout,
                binding.ageLayout,
                binding.emailLayout,
                binding.phoneLayout,
                binding.passwordLayout,
                binding.nameLayout};
        for (int i = 0; i < optionRows.length; ++i) {
            // A final copy of the loop index for the listener to capture.
            final int position = i;
            optionRows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectReason(position);
                }
            });
        }
        // Starts with a reason checked, so getSelectedIndex has a checked button to find.
        selectReason(DEFAULT_REASON_INDEX);

        // counter
        binding.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refreshes the counter with the current length; until the first edit it
                // shows the layout's own text.
                binding.counterText.setText(String.format(getString(R.string.report_reason_max_count), s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Blocks back-press and outside-tap dismissal, so only the close control and the result
        // handlers end the dialog.
        setCancelable(false);

        // avatar and subtitle
        if (!TextUtils.isEmpty(avatarUrl)) {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.avatarImage.setVisibility(View.VISIBLE);
            ChatHelper.loadAvatar(binding.avatarImage, avatarUrl);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(subtitle);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the fragment is destroyed and passes the hosting activity to UIHelper's
        // input-method cleanup.
        UIHelper.fixInputMethodManagerLeak(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // Cancels any report still in flight, so its handlers do not run after dismissal. A
        // CompositeDisposable disposed this way also disposes anything added to it later.
        disposables.dispose();
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width is the screen width less 30 dp on each side. On a 1080 px screen at
            // density 3 the margin is 90 px, so the dialog is 900 px wide, with height wrapping
            // its content.
            int margin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0F);
            int width = UIHelper.getScreenWidth(MiApp.instance) - margin * 2;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // For the video source, the dim behind the dialog is turned off, so the screen beneath
        // stays at full brightness.
        if (TextUtils.equals("video", source)) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * One screenshot to attach to a report; this constructor stores only the bitmap.
     */
    public class ReportItem {
        /**
         * transient keeps the bitmap out of Java serialization.
         */
        public transient Bitmap thumbnail;
        public String url;

        public ReportItem(String id, Bitmap bm) {
            thumbnail = bm;
        }
    }
}
