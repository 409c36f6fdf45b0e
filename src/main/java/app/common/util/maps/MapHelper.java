package app.common.util.maps;

import java.util.Map;

import com.galtavik.happy.utility.UIHelper;

/**
 * Helpers for the string maps that analytics events carry.
 */
public class MapHelper {

    /** Puts key = value, and flagKey = whether jid is a goddess ("true"/"false"). */
    public static void putWithJidFlag(Map<String, String> params, String key, String value, String jid, String flagKey) {
        params.put(key, value);
        params.put(flagKey, String.valueOf(UIHelper.isAnchor(jid)));
    }
}
