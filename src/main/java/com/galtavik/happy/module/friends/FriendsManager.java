package com.galtavik.happy.module.friends;

import android.text.TextUtils;

import app.billing.gems.SessionManager;
import app.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending friend requests of the current user: the "unconfirmed_friend_requests" config holds a
 * JSON object mapping each user's jid to the array of requester jids.
 */
public class FriendsManager {

    /** Requester jids in arrival order; empty without a current user or stored requests. */
    public static List<String> getUnconfirmedRequestIds() {
        List<String> ids = new ArrayList<>();
        String currentJid = SessionManager.getCurrentJid();
        String value = AppConfig.getInstance().getStringConfig("unconfirmed_friend_requests");
        if (TextUtils.isEmpty(currentJid) || TextUtils.isEmpty(value)) {
            return ids;
        }
        try {
            JSONObject json = new JSONObject(value);
            JSONArray array = json.optJSONArray(currentJid);
            for (int i = 0; array != null && i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    public static int getUnconfirmedCount() {
        return getUnconfirmedRequestIds().size();
    }
}
