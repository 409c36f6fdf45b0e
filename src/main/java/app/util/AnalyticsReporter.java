/*
 * Sends analytics events as form posts. parseDeviceInfo fills the static commonParams from a
 * device-info JSON string. addCommonParams merges those with app, device and user fields from
 * ChatSession into an outgoing map. reportEvent builds an event map and posts it through
 * HttpRequest.
 */
package app.util;

import android.text.TextUtils;

import app.chat.mqtt.ChatMqttClient;
import app.chat.model.ChatSession;
import app.chat.model.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsReporter {

    public static Map<String, String> commonParams = new HashMap<String, String>();

    /**
     * Mutates and returns the given map. Session fields are put after commonParams, so they win on
     * a shared key. Null session values are posted as empty by HttpRequest.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        params.putAll(commonParams);

        final ChatSession chatSession = ChatSession.getInstance();
        HashMap<String, String> additionalParams = new HashMap<>();
        additionalParams.put("appId", chatSession.appConfig.getAppId());
        additionalParams.put("platform", "android");
        additionalParams.put("sdk_version", "1.3.9");
        additionalParams.put("language", AppContext.getInstance().getLanguage());

        additionalParams.put("deviceid", chatSession.deviceInfo.deviceId);
        additionalParams.put("parseRegisterId", chatSession.userInfo.parseRegisterId);
        additionalParams.put("server_id", chatSession.userInfo.serverId);
        additionalParams.put("user_id", chatSession.userInfo.userId);

        additionalParams.put("application_version", chatSession.appConfig.hostAppVersion);

        params.putAll(additionalParams);

        return params;
    }


    public static void reportEvent(String id, String type2) {

        HashMap params = new HashMap();
        params.put("id", id);
        params.put("type1", "4");
        params.put("type2", type2);
        HttpRequest request = null;
        // ChatMqttClient.sdkVersion is used as the request URL; when it is empty, no event is
        // sent.
        if (!TextUtils.isEmpty(ChatMqttClient.sdkVersion)) {
            request = new HttpRequest(ChatMqttClient.sdkVersion);
        }

        if (request != null) {
            try {
                AnalyticsReporter.addCommonParams(params);

                try {
                    request.postForm(params);
                    // Reading the response code completes the exchange. If postForm failed to open
                    // a connection, this throws NullPointerException, which the catch below
                    // handles.
                    request.connection.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    request.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void parseDeviceInfo(String result) {
        try {
            // Expects HARDWARE and OTHER objects. A missing key stops parsing but keeps earlier
            // entries, so without OTHER.Network_Type only country_code and device_model are
            // stored.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject hardware = jsonObject.getJSONObject("HARDWARE");
            JSONObject other = jsonObject.getJSONObject("OTHER");
            commonParams.put("country_code", other.getString("Country_Code"));
            commonParams.put("device_model", hardware.getString("Device_Model"));
            commonParams.put("network_type", other.getString("Network_Type"));
            commonParams.put("os_version", other.getString("OS_Version"));
            commonParams.put("year_class", other.getString("yearClass"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
