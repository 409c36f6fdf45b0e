/*
 * Dialog that builds its content from a data-bound layout. It attaches a listener holding this
 * dialog to the title text and a shared listener instance to the subtitle text. It also turns the
 * terms-of-service phrase inside the reminder text into a tappable URL link. Each time the content
 * view is created, an analytics event is logged.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.databinding.ThreeTextBinding3;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;

/**
 * 提示同意服务协议
 */
public class MatchRemindDialog extends BaseDialog {

    /**
     * Assigned in createContentView, so it is null until that method has run.
     */
    public ThreeTextBinding3 binding;

    public MatchRemindDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parentView) {
        binding = (ThreeTextBinding3) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.match_remind_dialog, parentView, false);

        binding.titleText.setOnClickListener(new TermsAgreeClickListener(this));

        binding.subtitleText.setOnClickListener(TermsRefuseClickListener.instance);

        Resources res = binding.getRoot().getResources();
        String url = res.getString(R.string.service_url);
        String content = res.getString(R.string.reminder_content);
        String tos = res.getString(R.string.term_of_services);
        // The span uses the last occurrence of the phrase. For example, the content "Read the
        // Terms now" with the phrase "Terms" gives start 9 and end 14.
        int start = content.lastIndexOf(tos);
        int end = start + tos.length();
        if (end >= content.length()) end = content.length() - 1;
        SpannableString span = new SpannableString(content);
        ClickableSpan clickSpan = new URLSpan(url);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge out of the link.
        span.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.valueText.setText(span);
        // Without LinkMovementMethod the URLSpan would still be drawn, but taps on it would not
        // open the link.
        binding.valueText.setMovementMethod(LinkMovementMethod.getInstance());

        AnalyticsEvents.logRawEvent("event_terms_dialog_show");

        return binding.getRoot();
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

}
