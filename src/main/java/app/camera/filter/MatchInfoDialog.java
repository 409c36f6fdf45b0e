package app.camera.filter;

import android.view.View;

import app.databinding.ProfileCardBinding;
import app.main.core.module.util.ChatHelper;
import app.ui.visibility.SimpleBindingFragment;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.live.veegopro.chat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Card for a matched user (argument "jid"): avatar, name and country, accept and cancel buttons,
 * and a report menu on the report icon. onConfirm and onCancel run before the card closes.
 */
public class MatchInfoDialog extends SimpleBindingFragment<ProfileCardBinding> {
    public View.OnClickListener onConfirm;
    public View.OnClickListener onCancel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_info;
    }

    @Override
    public void initViews() {
        String jid = getArguments().getString("jid");
        setCancelable(false);
        // Ids: cityText is view_accept, levelText view_cancel, verifiedIcon iv_report, ageText
        // tv_name, nameText tv_country, badgeImage iv_country.
        binding.cityText.setOnClickListener(new DismissClickListener(this));
        binding.levelText.setOnClickListener(new CancelClickListener(this));
        binding.verifiedIcon.setOnClickListener(new ActionClickListener(this, jid, binding));
        ApiHelper.queryUser(jid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(profile -> showProfile(profile), Throwable::printStackTrace);
    }

    private void showProfile(UserProfile profile) {
        ChatHelper.loadAvatar(binding.avatarImage, profile.getAvatarUrl());
        binding.ageText.setText(profile.getName());
        binding.nameText.setText(profile.getCountryCode());
        binding.badgeImage.setImageResource(ChatHelper.getFlagResource(profile.getCountryCode()));
    }
}
