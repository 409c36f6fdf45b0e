package app.analytics;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Event sink behind AnalyticsEvents: every event goes to AppsFlyer's in-app events.
 */
public class Analytics {
    public static Analytics instance;

    public final Context context;

    public Analytics(Context context) {
        this.context = context;
    }

    public void track(String event, Map<String, String> values) {
        Log.d("Analytics", event + " " + values);
        AppsFlyerLib.getInstance().trackEvent(context, event, new HashMap<String, Object>(values));
    }

    /** A purchase of value in the given currency, with the purchase's own values. */
    public void trackValue(double value, String currency, Map<String, String> values) {
        Map<String, Object> eventValues = new HashMap<String, Object>(values);
        eventValues.put(AFInAppEventParameterName.REVENUE, value);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
        Log.d("Analytics", AFInAppEventType.PURCHASE + " " + eventValues);
        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.PURCHASE, eventValues);
    }
}
