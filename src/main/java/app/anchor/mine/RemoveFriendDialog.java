package app.anchor.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.StatsTextBinding;
import app.videocall.ui.SafeDialogFragment;

import com.live.veegopro.chat.R;

/**
 * Asks whether to end a friendship: the "desc" argument is the question, the left button cancels
 * and the right one confirms; the opener supplies both actions.
 */
public class RemoveFriendDialog extends SafeDialogFragment {
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        StatsTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_remove_friend, container, false);
        if (getArguments() != null) {
            binding.firstText.setText(getArguments().getString("desc"));
        }
        binding.secondText.setOnClickListener(cancelListener);
        binding.thirdText.setOnClickListener(confirmListener);
        return binding.getRoot();
    }
}
