package com.galtavik.happy.module.game;

import com.galtavik.happy.model.ClientInfoCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds what the game page is handed: the client's description and the JS call carrying the game
 * info.
 */
public class GameWebHelper {

    public static JSONObject getClientInfo() {
        ClientInfoCache cache = ClientInfoCache.get();
        JSONObject clientInfo = new JSONObject();
        try {
            clientInfo.put("pkgName", cache.getPkgName());
            clientInfo.put("versionName", cache.getVersionName());
            clientInfo.put("versionCode", cache.getVersionCode());
            clientInfo.put("channel", cache.getChannel());
        } catch (JSONException ignored) {
        }
        return clientInfo;
    }

    public static String toJson(GameInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("language", info.language);
            json.put("jid", info.jid);
            json.put("server", info.server);
            json.put("gameToken", info.gameToken);
            json.put("clientInfo", info.clientInfo);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** A call of the page's function with the game info as one JSON string argument. */
    public static String buildJsCall(String function, GameInfo info) {
        return "javascript:" + function + "(" + JSONObject.quote(toJson(info)) + ")";
    }
}
