/*
 * Match confirmation dialog that shows its own layout. Tapping outside does not close it, and its
 * key listener consumes back-key events.
 */
package app.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.SingleTextBinding4;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;
public class MatchConfirmDialog extends BaseDialog {
    public SingleTextBinding4 binding4;
    /**
     * Returning true consumes the event. A single back tap sends a press and a release, each with
     * repeat count 0, so both are consumed and never reach the dialog's own back handling.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);
        }
    };

    public MatchConfirmDialog(Context context) {
        super(context);
        // The dialog field is inherited from the base class and is used here once super() has
        // returned.
        dialog.setOnKeyListener(keyListener);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        binding4 = (SingleTextBinding4) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_match_confirm, parent, false);

        return binding4.getRoot();
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }
}
