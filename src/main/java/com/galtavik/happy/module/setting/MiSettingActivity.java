/*
 * Shows the settings menu as a list of six localized labels and opens a screen by the position of
 * the tapped row. The title text is hidden for normal users in initViews, and onUserInfo later
 * shows or hides it by the user's role. logOut asks for confirmation in a non-cancelable dialog.
 * On Yes it asks the server to disable push and log out; on success it clears the session and
 * opens the login screen.
 */
package com.galtavik.happy.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.PushNotifier;
import app.chatui.ChatLauncher;
import app.chatui.FaqLauncher;
import app.config.AppConfig;
import app.databinding.SettingBinding;
import app.module.dialog.DismissThenRunClickListener;
import app.module.dialog.DismissThenRunListener;
import com.galtavik.happy.module.setting.adapter.SettingAdapter;
import com.galtavik.happy.module.setting.adapter.SettingViewHolder;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.mine.edit.MiLanguageEditActivity;
import com.galtavik.happy.module.setting.about.MiAboutUsActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MiSettingActivity extends MiVideoChatActivity<SettingBinding> implements SettingViewHolder.SettingClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The order of this list defines the positions onSettingClick switches on, so a reorder here
     * needs the same reorder there.
     */
    public List<String> menuItems = new ArrayList<>();

    @Override
    public void initViews() {
        UIHelper.fixStatusBar(binding.toolbar);
        menuItems.add(getString(R.string.language));
        menuItems.add(getString(R.string.privacy_policy));
        menuItems.add(getString(R.string.feedback));
        menuItems.add(getString(R.string.rate_us));
        menuItems.add(getString(R.string.about_us));
        menuItems.add(getString(R.string.blocked_list));
        SettingAdapter settingAdapter = new SettingAdapter();
        binding.settingList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.settingList.setAdapter(settingAdapter);
        // The adapter's data is replaced, not appended to, and notifyDataSetChanged redraws all
        // rows.
        settingAdapter.data.clear();
        settingAdapter.data.addAll(menuItems);
        settingAdapter.notifyDataSetChanged();
        // Row clicks reach onSettingClick through this listener.
        settingAdapter.listener = this;
        binding.setActivity(this);

        // This only hides the title. onUserInfo may show it again once user info arrives.
        if (SessionManager.isNormalUser()) {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfo(final VCProto.UserInfo user) {
        if (user != null) {
            // Role 3 hides the title and any other role shows it. A null user leaves the title as
            // it was.
            if (user.role == 3) {
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isHomeActivity() {
        return true;
    }

    public void back(View view) {
        finish();
    }

    /**
     * Opens the screen of the tapped row, in the order initViews adds them.
     */
    @Override
    public void onSettingClick(int position) {
        // Positions outside 0 to 5 fall through the switch and do nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(this, MiLanguageEditActivity.class));
                break;
            case 1:
                UIHelper.openUrl(this, getString(R.string.policy_url));
                break;
            case 2:
                // Feedback: the help chat's FAQ.
                ChatLauncher.runOnMainThread(this, new FaqLauncher(this, false, "", null));
                break;
            case 3:
                UIHelper.goToGpPlayStore(this, Uri.parse("market://details?id=" + getPackageName()));
                break;
            case 4:
                startActivity(new Intent(this, MiAboutUsActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, MiBlackListActivity.class));
                break;
        }
    }


    /**
     * Builds the logout confirmation dialog. The action runnable is attached to Yes and the empty
     * cancel runnable to No, so No only closes the dialog.
     */
    public void logOut(View view) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                AnalyticsEvents.logRawEvent("event_click_signout");
                UIHelper.showToast(getString(R.string.logging_out));
                hideProgress();

                // On failure the progress is dismissed and a toast is shown, and the session stays
                // as it was.
                ApiCallback<Void> callback = new ApiCallback<Void>() {
                    @Override
                    public void onFail(String msg) {
                        AnalyticsEvents.logResultEvent("event_signout_result", false);
                        dismissProgress();
                        UIHelper.showToast(getString(R.string.log_out_failed));
                    }

                    @Override
                    public void onSuccess(Void resp) {
                        PushNotifier.cancelAll();
                        AnalyticsEvents.logResultEvent("event_signout_result", true);
                        dismissProgress();
                        // The stored session is cleared before the login screen is started, and
                        // the login channel is then reset to visitor.
                        SessionManager.getInstance().clear();

                        MiLoginActivity.startLoginFromSource(MiSettingActivity.this, "signout");
                        AppConfig.getInstance().saveString("login_channel", "visitor");
                    }
                };
                addCallback2(callback);
                // The logout request is tied to the activity's lifecycle through bindUntilDestroy.
                ChatHelper.disablePushAndLogout(MiSettingActivity.this.bindUntilDestroy(), callback);
            }
        };
        Runnable cancel = new Runnable() {
            @Override
            public void run() {
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The view is inflated with no root because the dialog's builder takes it as its content
        // view.
        View view1 = LayoutInflater.from(this).inflate(
            R.layout.dialog_logout_reminder, null);
        builder.setView(view1);
        AlertDialog dialog = builder.create();

        view1.findViewById(R.id.no).setOnClickListener(
            new DismissThenRunListener(dialog, cancel));
        view1.findViewById(R.id.yes).setOnClickListener(
            new DismissThenRunClickListener(dialog, action));
        // With the dialog non-cancelable, back presses and outside taps do not close it, so only
        // the two buttons can.
        dialog.setCancelable(false);
        dialog.show();
    }
}
