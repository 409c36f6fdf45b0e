/*
 * Holds one shared service configuration Bundle and answers lookups from it, falling back to the
 * app's manifest meta-data and then to a caller's default. saveBundle merges new values into the
 * bundle, copies its integer and string entries into the shared preferences as strings, and then
 * notifies the single listener. bundle and contextRef must be set before use, because the lookups
 * read both without null checks.
 */
package app.chat2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import chat.cache.PreferenceHolder;

public class ServiceConfig {

    public static final ServiceConfig instance = new ServiceConfig();
    public Bundle bundle;

    public WeakReference<Context> contextRef;

    public interface BundleChangeListener {
        void onServiceBundleChange(Bundle bundle);
    }


    public BundleChangeListener listener;

    //获取缓存的帮助客服id
    public String getHelpService(){
        // This returns null when the key is absent, with no fallback to meta-data.
        return this.bundle.getString("xmpp_help_service");
    }

    //先取 bundle 中的值，为空时取 manifest 的 meta-data，仍为空则返回默认值
    public final String getValueOr(String key, String defaultValue) {
        String value = this.bundle.getString(key);
        if (TextUtils.isEmpty(value)) {
            try {
                ApplicationInfo appInfo = contextRef.get().
                        getPackageManager()
                        .getApplicationInfo(contextRef.get().getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null)
                    value = appInfo.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(value))
            return value;
        return defaultValue;
    }

    /**
     * 合并配置，并把其中的整数和字符串值保存到 SharedPreferences
     */
    public void saveBundle(Bundle bundle) {
        this.bundle.putAll(bundle);
        // The loop covers the whole merged bundle, not only the new keys, so every stored integer
        // or string is written again; other value types are skipped.
        for (String key : this.bundle.keySet()) {
            Object value = this.bundle.get(key);

            SharedPreferences.Editor editor = PreferenceHolder.instance.getPrefs().edit();
            if (value instanceof Integer) {
                // Integers are stored as strings, so 5 becomes "5" and readers must parse it back.
                editor.putString(key, String.valueOf(value));
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            }
            editor.apply();
        }
        if (this.listener != null)
            this.listener.onServiceBundleChange(this.bundle);
    }


    public String prefix = "";
    public int priority = -1;
    public String label = "";
}
