/*
 * Holds the stored upgrade state: parse reads the outer fields from a JSON string, and ServerInfo
 * converts the server's version record to and from a JSONObject with the same thirteen keys. Every
 * read uses opt methods, so absent keys fall back to false, 0 or null instead of failing; only
 * text that is not a JSON object makes parse return null.
 */
package com.galtavik.happy.module.upgrade;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last upgrade answer, stored as JSON under "self_update_info" with the keys that
 * UpgradeResponseHandler writes.
 */
public class UpdateInfo {
    public ServerInfo serverInfo;
    public boolean notifyUpdate;
    public long downloadId;
    public int downloadType;
    public boolean isMigrate;

    /**
     * Returns null for a missing or unreadable value.
     */
    public static UpdateInfo parse(String json) {
        // Null and empty strings both count as missing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            UpdateInfo info = new UpdateInfo();
            // serverInfo stays null when the key is absent or not an object.
            JSONObject server = object.optJSONObject("serverInfo");
            if (server != null) {
                info.serverInfo = ServerInfo.fromJson(server);
            }
            // Example: {"notifyUpdate":true} gives notifyUpdate true, downloadId 0, downloadType
            // 0, isMigrate false and a null serverInfo.
            info.notifyUpdate = object.optBoolean("notifyUpdate");
            info.downloadId = object.optLong("downloadId");
            info.downloadType = object.optInt("downloadType");
            // The flag is stored under jk_ismigrate, not under the field's name.
            info.isMigrate = object.optBoolean("jk_ismigrate");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The new version and, for a migration, the app to move to.
     */
    public static class ServerInfo {
        public String versionName;
        public int versionCode;
        public String title;
        public String description;
        public long downloadSize;
        public String downloadUrl;
        public int displayType;
        public boolean isForceUpgrade;
        public String appName;
        public String scheme;
        public String migrateDownUrl;
        public String migrateDescription;
        public String pkgName;

        /**
         * org.json's put removes a key whose value is null, so null strings are not written and
         * fromJson reads them back as null.
         */
        public static JSONObject toJson(ServerInfo info) throws JSONException {
            JSONObject object = new JSONObject();
            object.put("versionName", info.versionName);
            object.put("versionCode", info.versionCode);
            object.put("title", info.title);
            object.put("description", info.description);
            object.put("downloadSize", info.downloadSize);
            object.put("downloadUrl", info.downloadUrl);
            object.put("displayType", info.displayType);
            object.put("isForceUpgrade", info.isForceUpgrade);
            object.put("appName", info.appName);
            object.put("scheme", info.scheme);
            object.put("migrateDownUrl", info.migrateDownUrl);
            object.put("migrateDescription", info.migrateDescription);
            object.put("pkgName", info.pkgName);
            return object;
        }

        public static ServerInfo fromJson(JSONObject object) {
            ServerInfo info = new ServerInfo();
            // The null fallback keeps a missing string null rather than empty; numbers and
            // booleans default to 0 and false.
            info.versionName = object.optString("versionName", null);
            info.versionCode = object.optInt("versionCode");
            info.title = object.optString("title", null);
            info.description = object.optString("description", null);
            // Read as a long, so sizes beyond the int range survive.
            info.downloadSize = object.optLong("downloadSize");
            info.downloadUrl = object.optString("downloadUrl", null);
            info.displayType = object.optInt("displayType");
            info.isForceUpgrade = object.optBoolean("isForceUpgrade");
            info.appName = object.optString("appName", null);
            info.scheme = object.optString("scheme", null);
            info.migrateDownUrl = object.optString("migrateDownUrl", null);
            info.migrateDescription = object.optString("migrateDescription", null);
            info.pkgName = object.optString("pkgName", null);
            return info;
        }
    }
}
