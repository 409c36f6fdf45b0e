/*
 * Lets the user pick the app language from radio rows: a system-default row tagged with an empty
 * string, then one row per setting_languages entry. Tapping a row updates selectedLanguage and
 * enables Save only when it differs from the stored value. Save writes user_locale to AppConfig
 * and logs the choice. The activity is registered as a key listener from initViews until
 * onDestroy, and a user_locale change applies the new locale, pushes it to the current user,
 * restarts the home screen and starts DeviceLanguageSaver on a new thread.
 */
package com.galtavik.happy.module.mine.edit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.config.AppConfig;
import app.databinding.AbstractRadioTextBinding;
import app.databinding.ToolbarBinding;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.profile.edit.DeviceLanguageSaver;
import app.profile.edit.EmptyAction;
import app.profile.edit.ErrorConsumer;
import app.analytics.AnalyticsEvents;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.random.MiQcHomeActivity;
import com.galtavik.happy.utility.LocaleSetter;

import app.chat.ApiClient2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MiLanguageEditActivity extends MiVideoChatActivity<ToolbarBinding>
        implements AppConfig.KeyChangeCallback {
    /**
     * An empty string stands for the system-language row; values are compared with equals against
     * row tags.
     */
    public String selectedLanguage;
    public String savedLanguage;
    public List<AbstractRadioTextBinding> languageItems;
    public static final int INITIAL_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_edit;
    }

    @Override
    public void initViews() {
        languageItems = new ArrayList<>();
        binding.toolbar.setOnConfirmClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving does not navigate; the locale switch and restart happen in
                        // onKeyChanged, reached through the registered key listener.
                        AppConfig.getInstance().saveString("user_locale", selectedLanguage);

                        String language = selectedLanguage;
                        Map<String, String> params = AnalyticsEvents.createCommonParams();
                        // An empty selection is reported to analytics as "system".
                        if (TextUtils.isEmpty(language)) {
                            language = "system";
                        }
                        params.put("language", language);
                        AnalyticsEvents.sendEvent("event_set_language_save", params);
                    }
                }
        );
        binding.toolbar.setTbTitle(R.string.language);

        addLanguageOption("", getString(R.string.system_language));

        String[] locales = getResources().getStringArray(R.array.setting_languages);
        for (String local : locales) {
            // Each entry is "code|label", so "en|English" gives code "en" and label "English". An
            // entry without a pipe would throw ArrayIndexOutOfBoundsException.
            String value = local.split("\\|")[0];
            String text = local.split("\\|")[1];
            addLanguageOption(value, text);
        }
        selectedLanguage = AppConfig.getInstance().getStringConfig("user_locale");
        savedLanguage = selectedLanguage;  // save for logic of Save button state
        refreshCheckedStates();

        AppConfig.getInstance().registerKeyListener(this);
    }

    public final void addLanguageOption(String language, String text) {
        // Inflated with the group as parent so layout params resolve, but not attached; it is
        // added to the group at the end of this method, after setup.
        AbstractRadioTextBinding itemBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_radio, binding.groupLayout, false);
        languageItems.add(itemBinding);
        itemBinding.labelText.setText(text);
        // The tag holds the language code; both the click handler and refreshCheckedStates read
        // it.
        itemBinding.getRoot().setTag(language);
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the saved language again turns Save back off.
                selectedLanguage = (String) v.getTag();
                binding.toolbar.setConfirmEnabled(!selectedLanguage.equals(savedLanguage));  // should enable Save button
                refreshCheckedStates();
            }
        });
        binding.groupLayout.addView(itemBinding.getRoot());
    }

    @Override
    public void onKeyChanged(AppConfig.PrefKey<?> key) {
        // Changes to other keys are ignored.
        if (TextUtils.equals(key.key, "user_locale")) {
            LocaleSetter.getInstance().updateLocale2();
            // The code is the locale's toString form, such as "en" or "en_US", and is stored as
            // the user's language.
            String code = LocaleSetter.getInstance().getLocale().toString();
            User user = ApiClient2.getCurrentUser();
            if (user != null) {
                user.setLang(code);
                // The profile update runs on the IO path with a no-op success action and a
                // separate error consumer, so the restart below does not wait for it.
                ChatHelper.subscribeIo(
                        ApiHelper.updateUser(),
                        new EmptyAction(),
                        new ErrorConsumer());
            }
            int role = SessionManager.getInstance().getRole();
            // Role 101 opens MiQcHomeActivity in a new, cleared task; every other role goes
            // through HomeActivity.start2.
            if (role == 101) {
                Intent intent = new Intent(this, MiQcHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                HomeActivity.start2(this);
            }
            new Thread(DeviceLanguageSaver.INSTANCE).start();

            Locale.getDefault().getLanguage();
        }
    }

    /**
     * Checks the row whose tag equals selectedLanguage and colours its label message_title; all
     * other rows are unchecked and use message_des.
     */
    public final void refreshCheckedStates() {
        for (AbstractRadioTextBinding itemBinding : languageItems) {
            boolean isChecked = selectedLanguage.equals(itemBinding.getRoot().getTag());
            itemBinding.radioButton.setChecked(isChecked);
            itemBinding.labelText.setTextColor(
                    isChecked ? getResources().getColor(R.color.message_title)
                            : getResources().getColor(R.color.message_des));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().unregisterKeyListener(this);
    }
}
