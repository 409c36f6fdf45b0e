/*
 * Exposes page actions to JavaScript in the activity WebView through @JavascriptInterface methods,
 * each forwarding to an ActivityPageActions listener when one is set. run, the VoidCallback, drops
 * the listener. After that every navigation call from the page does nothing, while logEvent still
 * sends analytics.
 */
package app.activity.page;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.analytics.AnalyticsEvents;
import app.web.VoidCallback;

import java.util.HashMap;
import java.util.Map;

public class ActivityJsBridge implements VoidCallback {


    public ActivityPageActions listener;

    public ActivityJsBridge(ActivityPageActions listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener = null;
    }

    // properties: key1:value1;key2:value2
    @JavascriptInterface
    public void logEvent(String eventName, String properties) {
        // Pairs that don't split into exactly two parts are dropped: "a:1;b;c:2:3" yields only
        // a=1. Page properties are laid over the common params, replacing keys of the same name,
        // and the event is sent even if parsing threw.
        Map<String, String> page_properties = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(properties)) {
                String[] page_values = properties.split(";");
                if (page_values.length > 0) {
                    for (String temp : page_values) {
                        String[] keyValuePair = temp.split(":");
                        if (keyValuePair.length == 2) {
                            page_properties.put(keyValuePair[0], keyValuePair[1]);
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }
        Map<String, String> params = AnalyticsEvents.createCommonParams();
        params.putAll(page_properties);
        AnalyticsEvents.sendEvent(eventName, params);
        // onLogEvent fires only after the event was sent and only while a listener is set.
        if (listener != null) {
            listener.onLogEvent();
        }
    }

    @JavascriptInterface
    public void enterEventDetails(String detailUrl) {//跳转到具体的活动详情页
        if (listener != null) {
            listener.enterEventDetails(detailUrl);
        }
    }

    @JavascriptInterface
    public void jumpPersonDetail(String jid) {//跳转到个人详情页
        if (listener != null) {
            listener.jumpPersonDetail(jid);
        }
    }

    @JavascriptInterface
    public void jumpOnlineUser() {//跳转到在线用户界面
        if (listener != null) {
            listener.jumpOnlineUser();
        }
    }

    @JavascriptInterface
    public void jumpMain() {
        if (listener != null) {
            listener.jumpMain();
        }
    }

    @JavascriptInterface
    public void loadError() {
        if (listener != null) {
            listener.onLoadError();
        }
    }

    @JavascriptInterface
    public void closePager() {//关闭页面
        if (listener != null) {
            listener.closePager();
        }
    }
}
