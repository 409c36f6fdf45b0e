/*
 * Profile block prompt dialog that inflates its own layout and gives the base dialog's container a
 * white background drawable.
 */
package app.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.DialogTextBinding2;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;
public class ProfileBlockDialog extends BaseDialog {

    public DialogTextBinding2 binding6;

    public ProfileBlockDialog(Context context) {
        super(context);
        // Uses the base class binding, which is already set once super() returns.
        binding.container.setBackgroundResource(R.drawable.shape_white_8);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        binding6 = (DialogTextBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_profile_block, parent, false);

        return binding6.getRoot();
    }
}
