/*
 * Static helpers and click listeners for the hot chat dialogs: building highlighted text,
 * stretching an AlertDialog to full screen, and button listeners that log the click, report the
 * choice and dismiss. Confirm reports true through its callback, decline reports false, and the
 * rejected OK button only logs under a fixed event before dismissing.
 */
package com.galtavik.happy.module.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.utility.ResponseCallback;

/**
 * Live chat
 */
public final class HotChatDialog {

    public enum HotChatDialogType {
        ANCHOR_SEND,
        ANCHOR_RECEIVE,
        USER_SEND,
        USER_RECEIVE,
        REJECTED
    }

    /**
     * Colours the text between the first and last double quote of the string resource. Example:
     * for say "hi" now the quotes sit at 4 and 7, so the span covers 5 up to 7, the word hi.
     */
    public static SpannableStringBuilder getHighlightedText(int id) {
        String text = MiApp.getInstance().getString(id);
        int secondIndex = text.lastIndexOf("\"");
        int firstIndex = text.indexOf("\"");

        // With no quote mark the text is returned with no span.
        if (secondIndex >= 0 && firstIndex >= 0) {
            SpannableStringBuilder messageStrb = new SpannableStringBuilder(text);
            // Opaque colour; the leading FF is the alpha.
            ForegroundColorSpan firstMessageColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF54A6F"));
            messageStrb.setSpan(firstMessageColorSpan, firstIndex + 1, secondIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return messageStrb;
        }
        return new SpannableStringBuilder(text);
    }

    public static CharSequence highlightMention(Context context, String message, String countryCode) {
        int mentionIndex = message.indexOf("@");
        // String.valueOf turns a null code into the text null, so a null code is matched as that
        // literal word.
        if (mentionIndex >= 0 && message.contains(String.valueOf(countryCode))) {
            // countryCode is present here, so the indexes below are not negative.
            int secondIndex = message.indexOf(String.valueOf(countryCode)) + String.valueOf(countryCode).length();
            int firstIndex = message.indexOf(String.valueOf(countryCode));

            SpannableStringBuilder messageStrb = new SpannableStringBuilder(message);
            ForegroundColorSpan firstMessageColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF54A6F"));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            messageStrb.setSpan(firstMessageColorSpan, firstIndex, secondIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            messageStrb.setSpan(styleSpan, mentionIndex, secondIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The icon covers only the @ character and is aligned to the bottom of the line.
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.wc, ImageSpan.ALIGN_BOTTOM);
            messageStrb.setSpan(imageSpan, mentionIndex, mentionIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return messageStrb;
        }
        // Without an @ or the code, the message is returned unstyled.
        return new SpannableString(message);
    }

    /**
     * Copies the window's current attributes first so only width and height change; padding is
     * then removed and the background replaced by a default ColorDrawable, which is transparent,
     * so the content can fill the screen edge to edge.
     */
    public static void makeFullScreen(androidx.appcompat.app.AlertDialog d) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(d.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        d.getWindow().setAttributes(params);
        d.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        d.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Logs the click with the event name and both values, reports true to the callback, then
     * dismisses; the callback runs before the dialog closes.
     */
    public static final class ConfirmClickListener implements View.OnClickListener {
        final String eventName;
        final String firstValue;
        final String secondValue;
        final ResponseCallback callback;
        final androidx.appcompat.app.AlertDialog dialog;

        public ConfirmClickListener(String eventName, String firstValue, String secondValue, ResponseCallback callback, androidx.appcompat.app.AlertDialog dialog) {
            this.eventName = eventName;
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            AnalyticsTracker.logDialogClick(this.eventName, this.firstValue, this.secondValue);
            // A null callback is allowed; the click is then only logged and the dialog closed.
            if (this.callback != null) {
                this.callback.onResponse(Boolean.valueOf(true));
            }
            this.dialog.dismiss();
        }
    }

    /**
     * Same steps as the confirm listener, but reports false to the callback.
     */
    public static final class DeclineClickListener implements View.OnClickListener {
        final String eventName;
        final String firstValue;
        final String secondValue;
        final ResponseCallback callback;
        final androidx.appcompat.app.AlertDialog dialog;

        public DeclineClickListener(String eventName, String firstValue, String secondValue, ResponseCallback callback, androidx.appcompat.app.AlertDialog dialog) {
            this.eventName = eventName;
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            AnalyticsTracker.logDialogClick(this.eventName, this.firstValue, this.secondValue);
            if (this.callback != null) {
                this.callback.onResponse(Boolean.valueOf(false));
            }
            this.dialog.dismiss();
        }
    }

    /**
     * Takes no callback, so the caller gets no answer from this button; the click is logged under
     * a fixed rejected-dialog event and the dialog is dismissed.
     */
    public static final class RejectedOkClickListener implements View.OnClickListener {
        final androidx.appcompat.app.AlertDialog dialog;
        final String firstValue;
        final String secondValue;

        public RejectedOkClickListener(String firstValue, String secondValue, androidx.appcompat.app.AlertDialog dialog) {
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            AnalyticsTracker.logDialogClick("event_vip_chat_rejected_dialog_click_ok", this.firstValue, this.secondValue);
            this.dialog.dismiss();
        }
    }
}
