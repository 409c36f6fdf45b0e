/*
 * Holds the SDK's configuration values as plain public strings. Its only logic is getAppId, which
 * falls back to the "appId" entry of the shared preferences held by AppContext when the field has
 * no value yet.
 */
package app.chat.model;

import android.content.SharedPreferences;

import app.util.CryptoUtil;

/**
 * model for SDK config items
 */
public class AppConfig {

    public String platform;

    public String region;

    public String channel;

    public String appId;

    public String language;

    public String deviceId;

    public String appKey;

    public String appSecret;

    public String domain;

    public String appIdentifier;

    public String appName;

    public String appVersion;

    public String hostApplicationName;

    public String hostAppVersion;

    public String hostPackageName;

    /**
     * @return the app id, taken from the stored preferences when not set yet
     */
    public String getAppId() {
        // Preferences are read only while the field has no value, so a value that was set or
        // cached once is returned without reading them again.
        if (CryptoUtil.isEmpty(appId)) {
            final SharedPreferences preferences = AppContext.getInstance().preferences;
            // When there are no preferences this yields "", so nothing is cached and the field's
            // current value is returned.
            final String appId = preferences == null ? "" : preferences.getString("appId", "");
            if (!CryptoUtil.isEmpty(appId)) {
                // The local variable shadows the field, so the qualified name is needed to cache
                // the stored value.
                AppConfig.this.appId = appId;
            }
        }
        return appId;
    }

}
