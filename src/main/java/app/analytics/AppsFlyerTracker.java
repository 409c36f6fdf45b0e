/*
 * Failures of the listener, both for conversion data and for attribution, are only logged as
 * warnings under one tag, and app-open attribution data is dropped.
 */
package app.analytics;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.galtavik.happy.MiApp;

import java.util.Map;

/**
 * Holds the AppsFlyer conversion listener MiApp registers: install attribution is stored through
 * AnalyticsEvents.saveAdChannelInfo.
 */
public class AppsFlyerTracker {
    public static AppsFlyerTracker instance;

    public final MiApp app;

    public AppsFlyerTracker(MiApp app) {
        this.app = app;
    }

    /**
     * Built as a field initializer at construction, so each tracker instance has its own listener
     * object.
     */
    public final AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> data) {
            // Null conversion data is skipped, so saveAdChannelInfo only ever gets a real map.
            if (data != null) {
                AnalyticsEvents.saveAdChannelInfo(data);
            }
        }

        @Override
        public void onConversionDataFail(String error) {
            Log.w("AppsFlyerTracker", "conversion data: " + error);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> data) {
        }

        @Override
        public void onAttributionFailure(String error) {
            Log.w("AppsFlyerTracker", "attribution: " + error);
        }
    };
}
