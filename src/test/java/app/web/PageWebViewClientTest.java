/*
 * Tests how PageWebViewClient routes URLs and forwards page events, and how
 * ProgressWebChromeClient reports progress. For an https link, handleUrl loads it in the WebView
 * and returns true. For another scheme it starts an outside activity when the WebView's context is
 * an Activity, and otherwise returns false. A null URL also returns false. Page start and finish
 * reach the PageListener in order, and progress values reach the ProgressListener with matching
 * visibility changes.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageWebViewClientTest {

    /** Web pages stay in the WebView; other schemes open an outside activity. */
    @Test
    public void webLinksStayInsideOtherSchemesLeave() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        // A null listener is accepted; URL handling does not need one.
        PageWebViewClient client = new PageWebViewClient(null);

        assertTrue(client.handleUrl(webView, "https://example.org/event"));
        // Robolectric's shadow records the last loaded URL, which shows the link stayed in this
        // WebView.
        assertEquals("https://example.org/event", shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.handleUrl(webView, "market://details?id=x"));
        // The activity that owns the WebView starts the intent, and the URL is the intent's data.
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());

        // A null URL returns false, leaving it to the WebView.
        assertFalse(client.handleUrl(webView, null));
    }

    /** Without a host activity an outside scheme is left to the WebView. */
    @Test
    public void noHostActivityLeavesUrlToWebView() {
        // The application context is not an Activity, so there is nothing to start an outside
        // activity from, and handleUrl returns false.
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        assertFalse(new PageWebViewClient(null).handleUrl(webView, "mailto:a@b.c"));
    }

    /** Page events reach the listener; progress 100 hides the bar, other values show it. */
    @Test
    public void pageEventsAndProgressReachListeners() {
        final List<String> seen = new ArrayList<>();
        PageWebViewClient client = new PageWebViewClient(new PageWebViewClient.PageListener() {
            @Override public void pageStarted(String url) { seen.add("start " + url); }
            @Override public void pageFinished(String url) { seen.add("finish " + url); }
            @Override public void pageError(WebError error) { seen.add(error.toString()); }
        });
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        client.onPageStarted(webView, "u", null);
        client.onPageFinished(webView, "u");
        // Only start and finish are expected, in that order; no error event occurs here.
        assertEquals("[start u, finish u]", seen.toString());

        final List<Integer> progress = new ArrayList<>();
        ProgressWebChromeClient chrome = new ProgressWebChromeClient(new ProgressListener() {
            @Override public void setProgressBarVisibility(int visibility) { progress.add(visibility); }
            @Override public void setProgress(int value) { progress.add(value); }
        });
        chrome.onProgressChanged(webView, 40);
        chrome.onProgressChanged(webView, 100);
        // 40 produces a VISIBLE call followed by the value, while 100 produces only GONE, with no
        // setProgress(100) call.
        assertEquals(java.util.Arrays.asList(View.VISIBLE, 40, View.GONE), progress);
    }
}
