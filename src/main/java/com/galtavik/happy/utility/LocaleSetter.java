/*
 * Tracks the device locale and an optional locale the user saved in app config, and applies
 * whichever wins to the application's resources. getInstance lazily builds one shared instance
 * from the application object. That instance reads both locales and registers a receiver that
 * refreshes the device locale when the system broadcasts a locale change. getLocale prefers the
 * saved locale. updateLocale2 reloads it, pushes it (or the device locale) into the app's
 * Resources configuration, and broadcasts ACTION_APP_LANGUAGE_CHANGED with the language code so
 * screens can refresh.
 */
package com.galtavik.happy.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.config.AppConfig;

import com.galtavik.happy.MiApp;

import java.util.Locale;

public class LocaleSetter {

    private static final String EXTRA_LANGUAGE = "EXTRA_LOCALE_LANGUAGE";

    public static final String ACTION_APP_LANGUAGE_CHANGED = "ACTION_APP_LANGUAGE_CHANGED";

    public static LocaleSetter instance;

    /**
     * Double-checked lazy creation, locked on the TimeTicker class object and shared with any
     * other code that synchronizes on it.
     */
    public static LocaleSetter getInstance() {
        if (instance == null) {
            synchronized (TimeTicker.class) {
                if (instance == null) {
                    instance = new LocaleSetter(MiApp.instance);
                }
            }
        }
        return instance;
    }

    public Locale systemLocale;

    public Locale userLocale;

    // 返回系统语言
    public static Locale getSystemLocale() {
        Locale systemLocale;
        // From API 24 the default is a list, and its first entry is the top preference.
        if (Build.VERSION.SDK_INT >= 24) {
            systemLocale = LocaleList.getDefault().get(0);
        } else {
            systemLocale = Locale.getDefault();
        }
        return systemLocale;
    }


    // 返回应用设置语言创建的context
    public static Context createLocaleContext(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        // On API 24 and later the list then holds only this locale, matching the single locale set
        // above.
        if (Build.VERSION.SDK_INT >= 24)
            configuration.setLocales(new LocaleList(locale));
        // The caller must use the returned context, because only its resources resolve with the
        // given locale.
        context = context.createConfigurationContext(configuration);
        return context;
    }


    public BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the device locale is refreshed, so a saved userLocale still wins in getLocale.
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                systemLocale = getSystemLocale();
                systemLocale.getLanguage();
            }
        }
    };

    public LocaleSetter(Context context) {
        systemLocale = getSystemLocale();
        userLocale = loadSavedLocale();

        systemLocale.getLanguage();

        // A null context skips registration, and the device locale then stays as read here.
        if (context != null) {
            context.registerReceiver(localeChangeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    public Locale getLocale() {
        // For example, with nothing saved userLocale is null and the device locale is returned.
        return userLocale == null ? systemLocale : userLocale;
    }

    public final Locale loadSavedLocale() {
        String savedLocale = null;
        // A NullPointerException here is printed and treated as no saved locale.
        try {
            savedLocale = AppConfig.getInstance().getStringConfig("user_locale");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Locale savedLocale3 = null;
        // A missing or empty value gives null; otherwise the whole string becomes the language, so
        // "fr" gives Locale("fr").
        if (!TextUtils.isEmpty(savedLocale)) {
            savedLocale3 = new Locale(savedLocale);
        }
        if (savedLocale3 != null) {
            savedLocale3.getLanguage();
        }
        return savedLocale3;
    }

    public void updateLocale2() {
        Locale savedLocale = loadSavedLocale();
        // When nothing is saved, userLocale is reset to null so getLocale falls back to the device
        // locale, and that device locale is the one applied.
        userLocale = savedLocale;
        if (savedLocale == null) {
            savedLocale = systemLocale;
            userLocale = null;
        }
        // Without the application object nothing is applied and no broadcast is sent, but
        // userLocale is still updated.
        if (MiApp.instance != null) {
            Resources resource = MiApp.instance.getResources();
            Configuration config = resource.getConfiguration();
            DisplayMetrics display = resource.getDisplayMetrics();
            // 应用用户选择语言
            config.setLocale(savedLocale);
            // updateConfiguration changes the app-wide Resources, so strings loaded afterwards use
            // the new locale.
            resource.updateConfiguration(config, display);

            //发送广播通知各页面更新语言
            Intent intent = new Intent(ACTION_APP_LANGUAGE_CHANGED);
            intent.putExtra(EXTRA_LANGUAGE, savedLocale.getLanguage());
            MiApp.instance.sendBroadcast(intent);

            Locale locale = config.locale;
            String message = "updateLocale() originalLocale:" + locale + " newLocale:" + savedLocale.getLanguage();
        }
    }
}
