/*
 * Shows a tip dialog on the shape_white_8 background. Its description comes from a string
 * resource, with the given name put in place of each "@".
 */
package app.module.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.dialog2.BaseDialog;
import app.databinding.TwoTextBinding;

import com.live.veegopro.chat.R;

public class GoddessFriendTipDialog extends BaseDialog {

    public TwoTextBinding binding11;
    public String name;

    public GoddessFriendTipDialog(Context context, String name) {
        super(context);

        this.name = name;

        // The text is set only if binding11 is already non-null at this point; otherwise the
        // layout keeps whatever title it had.
        if (binding11 != null) {
            String des = context.getResources().getString(R.string.goddess_firend_tip_des);
            // Every "@" is replaced, so "@ likes you" with name X becomes "X likes you". A null
            // name makes replace throw.
            des = des.replace("@", this.name);
            binding11.titleText.setText(des);
        }

        binding.container.setBackgroundResource(R.drawable.shape_white_8);
    }

    @Override
    public View createContentView(ViewGroup parentView) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
        binding11 = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_goddess_friend_tip_layout, parentView, false);

        return binding11.getRoot();
    }
}
