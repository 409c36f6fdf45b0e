/*
 * Random-match guide dialog that logs a show event when it is constructed. It inflates its own
 * layout and can be closed neither by tapping outside nor by the back key.
 */
package app.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsEvents;
import app.databinding.ImageTextBinding;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;
public class RandomMatchTipDialog extends BaseDialog {

    public ImageTextBinding binding8;
    /**
     * Consumes back-key events with repeat count 0, which covers the press and the release of a
     * single tap, so the back key never reaches the dialog.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
        }
    };

    public RandomMatchTipDialog(Context context) {
        super(context);
        dialog.setOnKeyListener(keyListener);
        // The event is logged in the constructor, so it is recorded even if the dialog is built
        // but never displayed.
        AnalyticsEvents.logRawEvent("event_random_guide_match_female_show");
    }

    @Override
    public View createContentView(ViewGroup parent) {
        binding8 = (ImageTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_random_match_tip, parent, false);
        return binding8.getRoot();
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }
}
