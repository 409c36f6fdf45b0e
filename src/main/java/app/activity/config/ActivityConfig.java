/*
 * Holds an activity id and two flags that record whether the online and balance entries were
 * shown, and saves them as a JSON string under the AppConfig key "current_activity_config".
 * ActivityEntryManager.loadConfig reads the same keys back.
 */
package app.activity.config;

import android.text.TextUtils;

import app.config.AppConfig;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityConfig {
    public final String activityId;
    public boolean showOnlineEntry = false;
    public boolean showBalanceEntry = false;

    public ActivityConfig(String activityId, boolean showOnline, boolean showBalance) {
        this.activityId = activityId;
        this.showOnlineEntry = showOnline;
        this.showBalanceEntry = showBalance;
    }

    /**
     * Both flags keep their false defaults, so a config built from a response starts with no entry
     * shown. A null response gives an empty id.
     */
    public ActivityConfig(VCProto.ActivityResponse response) {
        if (response == null) {
            this.activityId = "";
        } else {
            this.activityId = response.id;
        }
    }

    public static void save(ActivityConfig config) {
        AppConfig appConfig = AppConfig.getInstance();
        JSONObject p = new JSONObject();
        try {
            // A null or empty id is written as an empty string, which keeps the key present for
            // the reader's getString.
            p.put("activityId", TextUtils.isEmpty(config.activityId) ? "" : config.activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            p.put("hasShowOnlineEntry", config.showOnlineEntry);
            p.put("hasShowBalanceEntry", config.showBalanceEntry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appConfig.saveString("current_activity_config", p.toString());
    }
}
