package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.veegopro.chat.R;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's preferences, one instance made at start-up (MiApp sets {@link #instance}): save and
 * read by key, with defaults from a {@link DefaultConfigSource}; every save is reported to the
 * registered {@link KeyChangeCallback}s. Also holds the app-wide constants read as AppConfig.X.
 */
public class AppConfig {

    public static AppConfig instance;

    /** Set when the instance is made, from the application context. */
    public static String appName;
    /** Under the app cache directory; the system may clear it, so callers recreate it before writing. */
    public static String conversationCacheDir;

    public static final Integer typeVideo = 2;
    public static final Integer typeImage = 1;

    /**
     * Same boxed values as typeVideo and typeImage; compare them with equals, not ==, because they
     * are Integer objects.
     */
    public static final Integer typeVideoAlias = typeVideo;
    public static final Integer typeImageAlias = typeImage;

    /**
     * These are mutable statics, not constants, so any code can change them at runtime.
     */
    public static int stateIdle = 1;
    public static int stateBusy = 2;
    public static int stateDone = 3;

    public static int modeFirst = 1;
    public static int modeSecond = 2;
    public static int modeThird = 3;
    public static final Integer defaultCount = 0;

    public static int defaultLevel = 1;

    /** Account-service request values: "action" 2 asks for account info, "type" 0 the default set. */
    public static final int updatePlanB = 2;
    public static final int updateDefault = 0;
    public static final int ACCOUNT_INFO_ACTION = 2;
    public static final int ACCOUNT_SERVICE_ACTION = 2;

    public final SharedPreferences prefs;
    /** The same store as {@link #prefs}. */
    public final SharedPreferences preferences;

    private final DefaultConfigSource configSource;
    private final Set<KeyChangeCallback> listeners = new CopyOnWriteArraySet<>();

    public AppConfig(Context context, DefaultConfigSource configSource) {
        this.prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.configSource = configSource;
        appName = context.getString(R.string.app_name);
        conversationCacheDir = context.getCacheDir().getAbsolutePath() + "/VideoChat/Conversation";
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public void registerKeyListener(KeyChangeCallback callback) {
        listeners.add(callback);
    }

    public void unregisterKeyListener(KeyChangeCallback callback) {
        listeners.remove(callback);
    }

    private void changed(String key) {
        PrefKey<Object> prefKey = new PrefKey<>(key);
        for (KeyChangeCallback listener : listeners) {
            listener.onKeyChanged(prefKey);
        }
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        changed(key);
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        changed(key);
    }

    public void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        changed(key);
    }

    public void saveLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        changed(key);
    }

    public void putBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    public void putString(String key, String value) {
        saveString(key, value);
    }

    public void putLong(String key, long value) {
        saveLong(key, value);
    }

    public boolean getBooleanConfig(String key) {
        return prefs.getBoolean(key, configSource.get(key, false));
    }

    public String getStringConfig(String key) {
        return prefs.getString(key, configSource.get(key, ""));
    }

    public int getIntConfig(String key) {
        return prefs.getInt(key, configSource.get(key, 0));
    }

    public long getLongConfig(String key) {
        return prefs.getLong(key, configSource.get(key, 0L));
    }

    public Set<String> getStringSetConfig(String key) {
        return prefs.getStringSet(key, null);
    }

    public boolean getBoolean(String key) {
        return getBooleanConfig(key);
    }

    public String getString(String key) {
        return getStringConfig(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long getLong(String key) {
        return getLongConfig(key);
    }

    /** The key whose value was just saved. */
    public static class PrefKey<T> {
        public final String key;

        public PrefKey(String key) {
            this.key = key;
        }
    }

    public interface KeyChangeCallback {
        void onKeyChanged(PrefKey<?> key);
    }
}
