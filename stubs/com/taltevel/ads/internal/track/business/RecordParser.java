package com.taltevel.ads.internal.track.business;

import org.json.JSONObject;

/** Stand-in for the ad SDK (Virgo ads) class of this name: its ad server cannot be reached here, so it serves no ad. Reads a stored ad record's fields back. */
public class RecordParser {
    public static AdRecord parse(JSONObject json) {
        AdRecord.Builder builder = new AdRecord.Builder();
        AdRecord record = builder.build();
        record.pageId = json.optString("pageId", null);
        record.eventType = json.optString("eventType", null);
        record.appId = json.optString("appId", null);
        record.pkgName = json.optString("pkgName", null);
        record.adSource = json.optString("adSource", null);
        record.clickUrl = json.optString("clickUrl", null);
        return record;
    }
}
