/*
 * Opens the event page with a target URL and title, and drives its jsInteractive bridge directly,
 * the way the page's script would call it. Before the page is built, the process-wide
 * Analytics.instance is swapped for a recorder that keeps each tracked event, and it is set back
 * to null after every test so the recorder does not reach other tests. Each test calls one bridge
 * method or web-view callback, runs the main looper so posted work executes, then checks the
 * started intent, whether the page is finishing, the status text or the recorded event.
 */
package com.galtavik.happy.module.activities.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.analytics.Analytics;
import app.activity.page.ActivityJsBridge;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The event page's "jsInteractive" bridge: what each page call does in the app. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPageJsBridgeTest {

    /**
     * The two lists run in parallel: the event name at index i was tracked with the values at the
     * same index in eventValues.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Map<String, String>> eventValues = new ArrayList<>();
    private ActivityController<ActivityPageActivity> controller;
    private ActivityPageActivity page;
    private ActivityJsBridge bridge;

    @Before
    public void openPage() {
        // The override does not call the base track, so events are only recorded in the lists and
        // go nowhere else.
        Analytics.instance = new Analytics(RuntimeEnvironment.getApplication()) {
            @Override
            public void track(String event, Map<String, String> values) {
                events.add(event);
                eventValues.add(values);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPageActivity.class)
                .putExtra("target_url", "https://example.org/event")
                .putExtra("target_title", "Event");
        controller = Robolectric.buildActivity(ActivityPageActivity.class, intent).setup();
        page = controller.get();
        // The page's own bridge object; tests call its methods directly instead of through a
        // loaded script.
        bridge = page.jsInteractiveBridge;
    }

    @After
    public void reset() {
        Analytics.instance = null;
    }

    @Test
    public void pageLoadsTheEventUrlWithItsParameters() {
        // Only the fixed prefix and suffix are checked, because the jid value between them is not
        // set by this test.
        String loaded = shadowOf(page.binding.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://example.org/event?plat=android&jid="));
        assertTrue(loaded, loaded.endsWith("&pkg=com.live.veegopro.chat"));
    }

    @Test
    public void logSendsTheEventWithThePageProperties() {
        // The properties are semicolon-separated key:value pairs, and "bad" has no colon, so the
        // test expects it to be dropped while channel and step are kept.
        bridge.logEvent("event_page_share", "channel:facebook;bad;step:2");

        // lastIndexOf picks the newest matching entry, so an event with the same name tracked
        // earlier, for example while the page opened, is not read by mistake.
        int last = events.lastIndexOf("event_page_share");
        assertTrue(last >= 0);
        assertEquals("facebook", eventValues.get(last).get("channel"));
        assertEquals("2", eventValues.get(last).get("step"));
        assertNull(eventValues.get(last).get("bad"));
    }

    @Test
    public void openProfileStartsTheUserDetailScreen() {
        bridge.jumpPersonDetail("anchor_7");
        // Idling the main looper runs whatever the bridge call posted before the started intent is
        // read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MiUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("anchor_7", next.getStringExtra("jid"));
        assertEquals("activity_page", next.getStringExtra("source"));
    }

    @Test
    public void homeJumpsOpenTheHomeTabs() {
        bridge.jumpMain();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        // a user (not a host) lands on the second tab
        assertEquals(1, main.getIntExtra("first_tab_index", -1));

        // getNextStartedActivity removed the first intent from Robolectric's queue, so this read
        // returns the one started by the second jump.
        bridge.jumpOnlineUser();
        ShadowLooper.idleMainLooper();
        Intent online = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), online.getComponent().getClassName());
        assertEquals(1, online.getIntExtra("first_tab_index", -1));
        assertEquals(0, online.getIntExtra("second_tab_index", -1));
    }

    @Test
    public void aLoadErrorShowsLoadFailedOnlineAndNoConnectionOffline() {
        TextView status = page.binding.loadStatusView.findViewById(R.id.result_desc);
        bridge.loadError();
        ShadowLooper.idleMainLooper();
        assertEquals("Load failed", status.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same error call takes the offline branch, and the text
        // changes from "Load failed" to "No connection".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bridge.loadError();
        ShadowLooper.idleMainLooper();
        assertEquals("No connection", status.getText().toString());
    }

    @Test
    public void theWebViewsLoadErrorShowsLoadFailedOnlineAndNoConnectionOffline() {
        TextView status = page.binding.loadStatusView.findViewById(R.id.result_desc);
        WebView web = page.binding.webView;
        // A hand-built main-frame GET of the event URL, so the page's WebViewClient can be called
        // without any network.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.org/event"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            // -2 is WebViewClient.ERROR_HOST_LOOKUP, which matches the name-not-resolved
            // description below.
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        // The looper is not idled here, so the client is expected to set the text on the calling
        // thread.
        assertEquals("Load failed", status.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        assertEquals("No connection", status.getText().toString());
    }

    @Test
    public void closeFinishesThePage() {
        bridge.closePager();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void callsAfterTheBridgeIsDetachedDoNothing() {
        // run() is called first; after that, the close and jump calls are expected to have no
        // effect: no activity is started and the page does not finish.
        bridge.run();
        bridge.closePager();
        bridge.jumpMain();
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(!page.isFinishing());
    }
}
