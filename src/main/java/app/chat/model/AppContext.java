package app.chat.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galtavik.happy.utility.AppGlobals;

import java.util.Locale;
import java.util.UUID;

/**
 * The help chat's stored state: its preferences (device id, app id, last message times) and the
 * limits the server sets.
 */
public class AppContext {

    /** Longest message the help chat sends; the server may lower it (InitRequestTask). */
    public static int maxLength = 500;

    private static final AppContext INSTANCE = new AppContext();

    public SharedPreferences preferences;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** Opens the help chat's preferences (once) with the application context. */
    public synchronized void loadPreferences() {
        if (preferences == null) {
            Context context = AppGlobals.getContext();
            preferences = context.getSharedPreferences("elva_chat_prefs", Context.MODE_PRIVATE);
        }
    }

    /** The id of this install, made and stored on first use. */
    public String getDeviceId() {
        loadPreferences();
        String id = preferences.getString("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    /** The chat language: the stored one, else the device's ("zh_CN" style for Chinese). */
    public String getLanguage() {
        loadPreferences();
        String language = preferences == null ? "" : preferences.getString("language", "");
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) ? locale.getLanguage() + "_" + locale.getCountry() : locale.getLanguage();
    }

    public void setLastTimestamp(String time) {
        save("lastTimestamp", time);
    }

    public void setLastMessageTime(String time) {
        save("lastMessageTime", time);
    }

    public void saveServerTime(String time) {
        save("serverTime", time);
    }

    /** The FAQ tables were dropped: the stored FAQ version goes too, so the FAQs load again. */
    public void onFaqDbRecreated() {
        remove("faqVersion");
    }

    public void onModuleFaqDbRecreated() {
        remove("moduleFaqVersion");
    }

    private void save(String key, String value) {
        loadPreferences();
        preferences.edit().putString(key, value).apply();
    }

    private void remove(String key) {
        loadPreferences();
        preferences.edit().remove(key).apply();
    }
}
