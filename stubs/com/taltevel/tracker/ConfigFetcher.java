package com.taltevel.tracker;

import android.content.Context;

/** Stand-in for the event tracker SDK's policy fetch: its server cannot be reached here, so there is no policy. */
public class ConfigFetcher {
    public ConfigFetcher(Context context, String appId, AppConfig appConfig) {
    }

    public org.json.JSONObject fetch() {
        return null;
    }
}
