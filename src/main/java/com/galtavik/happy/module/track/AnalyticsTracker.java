/*
 * Sends analytics events: every helper starts from AnalyticsEvents.createCommonParams(), adds
 * string values in order and calls sendEvent once. The fixed-name helpers go through the two
 * logEvent overloads, while logPaymentResult merges a Bundle instead. Numbers and booleans are
 * sent as their String.valueOf text, e.g. logBeautyChange("smooth", 40) sends event_beauty_change
 * with type=smooth and progress=40.
 */
package com.galtavik.happy.module.track;

import android.os.Bundle;

import app.analytics.AnalyticsEvents;

import java.util.Map;

/**
 * Event helpers of the older screens (guide, greet, phone binding, carrier payment, beauty):
 * each builds the common parameters, adds its own and sends the event through AnalyticsEvents.
 */
public class AnalyticsTracker {

    public static void logEvent(String event) {
        AnalyticsEvents.sendEvent(event, AnalyticsEvents.createCommonParams());
    }

    /** Each pair is a {key, value} added to the event. */
    public static void logEvent(String event, String[][] pairs) {
        // Pairs are put after the common values, so a pair whose key matches a common parameter
        // replaces it, and a later duplicate key replaces an earlier one; each pair needs at least
        // two entries, and pairs must not be null.
        Map<String, String> values = AnalyticsEvents.createCommonParams();
        for (String[] pair : pairs) {
            values.put(pair[0], pair[1]);
        }
        AnalyticsEvents.sendEvent(event, values);
    }

    public static void logGuideVideoExit(String reason, long seconds) {
        logEvent("event_new_user_guide_video_exit", new String[][]{{"reason", reason}, {"duration", String.valueOf(seconds)}});
    }

    /**
     * Lets a dialog choose both the event name and its single key.
     */
    public static void logDialogClick(String event, String key, String value) {
        logEvent(event, new String[][]{{key, value}});
    }

    public static void logBeautyChange(String type, int progress) {
        logEvent("event_beauty_change", new String[][]{{"type", type}, {"progress", String.valueOf(progress)}});
    }

    public static void logBuyCoinsPageShow(String source) {
        logEvent("event_billing_page_show", new String[][]{{"source", source}});
    }

    public static void logCountryPageShow(String source, int count) {
        logEvent("event_payment_country_page_show", new String[][]{{"source", source}, {"count", String.valueOf(count)}});
    }

    public static void logCountryClick(String source, String countryCode) {
        logEvent("event_payment_country_click", new String[][]{{"source", source}, {"country_code", countryCode}});
    }

    /**
     * count arrives as text and is sent unchanged.
     */
    public static void logPaymentDetails(String source, String sku, String countryCode, String count) {
        logEvent("event_payment_details", new String[][]{{"source", source}, {"sku", sku}, {"country_code", countryCode}, {"count", count}});
    }

    /** Sends event name with the status and every extra of the payment as values. */
    public static void logPaymentResult(String event, String status, Bundle extras) {
        // Extras are merged before status, so a Bundle key named status is overwritten, while
        // extras can replace common parameters.
        Map<String, String> values = AnalyticsEvents.createCommonParams();
        if (extras != null) {
            values.putAll(AnalyticsEvents.bundleToParams(extras));
        }
        values.put("status", status);
        AnalyticsEvents.sendEvent(event, values);
    }

    public static void logBindPhonePageShow(boolean hasPhone) {
        // The boolean is sent as the text true or false.
        logEvent("event_bind_phone_page_show", new String[][]{{"has_phone", String.valueOf(hasPhone)}});
    }

    public static void logBindPhoneClick() {
        logEvent("event_bind_phone_click");
    }

    public static void logBindPhoneSuccess(String source) {
        // Success and failure share one event name and differ only in the result value; failures
        // also add a reason.
        logEvent("event_bind_phone_result", new String[][]{{"source", source}, {"result", "Success"}});
    }

    public static void logBindPhoneFailed(String source, String reason) {
        logEvent("event_bind_phone_result", new String[][]{{"source", source}, {"result", "Failure"}, {"reason", reason}});
    }

    public static void logBindPhoneWarningShow() {
        logEvent("event_bind_phone_warning_show");
    }

    public static void logBindPhoneWarningConfirm() {
        logEvent("event_bind_phone_warning_confirm");
    }

    public static void trackAddBuddyShow(int unconfirmedCount) {
        logEvent("event_add_buddy_show", new String[][]{{"count", String.valueOf(unconfirmedCount)}});
    }
}
