package app.profile.edit;

import app.chat.model.AppContext;

import com.galtavik.happy.utility.LocaleSetter;

/**
 * Run off the main thread after the app language changed: stores the new language as the help
 * chat's language, so the help chat and its FAQs follow the app.
 */
public final class DeviceLanguageSaver implements Runnable {
    public static final DeviceLanguageSaver INSTANCE = new DeviceLanguageSaver();

    @Override
    public void run() {
        AppContext context = AppContext.getInstance();
        context.loadPreferences();
        context.preferences.edit().putString("language", LocaleSetter.getInstance().getLocale().toString()).apply();
    }
}
