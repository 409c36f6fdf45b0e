/*
 * Shows the price change tip layout in a base dialog that swallows the back key. tipBinding
 * exposes the inflated views.
 */
package app.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.TripleTextBinding;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;

public class PriceChangeTipDialog extends BaseDialog {

    public TripleTextBinding tipBinding;
    /**
     * Consumes a fresh back press so that it does not dismiss; repeats from a held key return
     * false. It is registered in the constructor, after field initializers have run.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // true -> 用户自己处理, false -> 不会处理
            // 防止back键dismiss
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    public PriceChangeTipDialog(Context context) {
        super(context);
        dialog.setOnKeyListener(keyListener);
    }

    @Override
    public View createContentView(ViewGroup parentView) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
        // Inflated without attaching; the root is returned for the base dialog to host.
        tipBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_qc_price_change_tip, parentView, false);

        return tipBinding.getRoot();
    }
}
