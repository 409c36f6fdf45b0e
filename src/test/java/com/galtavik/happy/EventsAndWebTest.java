/*
 * Runs Home, the event page and the web payment screen against a local API server and a test XMPP
 * connection, and checks the web-backed parts. A running event found at start preloads its page,
 * an ended event's result page closes from its button, an event page's tab jump reaches the
 * running Home, and the payment page's callback and popups behave as expected. setUp points CCApi
 * at the server through a system property, signs in ME with a token, and marks the terms and
 * permission prompts as already answered. tearDown undoes the property, the entry manager and the
 * cookies. Asynchronous results are polled with await.
 */
package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.activity.dialog.ActivityEntry;
import app.activity.type.EntryType;
import app.activity.ui.MainEntryController;
import app.activity.ui.WebEntryLifecycle;
import app.billing.gems.SessionManager;
import app.billing.webpay.WebPaymentFragment;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.databinding.WebGameBinding;

import chat.cache.PreferenceHolder;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPModule;

import com.galtavik.happy.module.activities.pages.ActivityPageActivity;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.webview.WebPaymentActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.live.veegopro.chat.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.api.ApiStandInServer;

/**
 * Event entries and the web pages: a running event found at home start preloads its page over
 * the home screen, and a web page's script reports back through its "callback" object.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsAndWebTest {
    static final String ME = "u1@example.org";
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // baseUri is read only after start, so every URL in the tests follows the address the
        // running server reports.
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // The current user id is written to preferences directly, as well as being set through
        // SessionManager below.
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", ME).commit();
        ServiceConfig.instance.bundle = new Bundle();
        XMPPModule.activate(MiApp.instance);
        new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        // Cleared so that a manager left behind by an earlier test cannot satisfy the waits on
        // currentManager.
        ActivityEntry.currentManager = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        ActivityEntry.currentManager = null;
        // CookieManager is shared across tests, so the cookie set by the popup test is removed
        // here and does not carry over.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Polls up to 2400 times, running the main looper and sleeping 25 ms on each pass, so for
     * about a minute at most. It returns the last value, which is null on timeout, and leaves the
     * check to the caller's assertion.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 2400 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            java.lang.Thread.sleep(25);
        }
        return value.get();
    }

    /**
     * Depth-first search that returns the first WebView it finds, visiting a group's children in
     * index order. It returns null when the tree holds none.
     */
    static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRunningEventPreloadsItsPageOverHomeForAPaidUser() throws Exception {
        // The server treats ME as paid and answers the activity request with this event, whose
        // main entry points at the event page.
        server.paidUsers.add(ME);
        VCProto.ActivityResponse event = new VCProto.ActivityResponse();
        event.id = "event_1";
        event.mainEntryInfo = new VCProto.MainEntryInfo();
        event.mainEntryInfo.entryIcon = server.baseUri() + "icon.png";
        event.mainEntryInfo.entryImage = server.baseUri() + "first.png";
        event.mainEntryInfo.activityPageUrl = server.baseUri() + "event";
        event.mainEntryInfo.activityPageTitle = "Event";
        event.chatEntryInfo = new VCProto.ChatEntryInfo();
        event.chatEntryInfo.entryIcon = server.baseUri() + "chat.png";
        server.activityAnswer = event;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The page is built some time after Home starts, so the WebView is awaited in Home's view
        // tree instead of being read at once.
        WebView page = await(() -> webViewIn(home.binding.getRoot()));

        assertNotNull(page);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // Only a prefix is checked: the page URL must carry plat and jid as its first query
        // parameters, and anything after the jid is not pinned.
        assertTrue(loaded, loaded.startsWith(server.baseUri() + "event?plat=android&jid=" + ME));
        assertTrue(ActivityEntry.currentManager.getEntry(app.activity.type.EntryType.ENTRY_TYPE_MAIN).loaded);
    }

    @Test
    public void theResultPageOfAnEndedEventClosesWithItsCloseButton() throws Exception {
        server.paidUsers.add(ME);
        VCProto.ActivityResponse event = new VCProto.ActivityResponse();
        event.id = "event_1";
        // The event gets status 1 and a resultPageUrl in place of an activity page, and the test
        // expects the main entry to build a result page for it.
        event.status = 1;
        event.mainEntryInfo = new VCProto.MainEntryInfo();
        event.mainEntryInfo.entryIcon = server.baseUri() + "icon.png";
        event.mainEntryInfo.resultPageUrl = server.baseUri() + "result";
        event.chatEntryInfo = new VCProto.ChatEntryInfo();
        server.activityAnswer = event;

        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits in two steps: first for the manager and its result page object, then for that
        // page's binding, because each appears after the one before.
        WebEntryLifecycle result = await(() -> ActivityEntry.currentManager == null ? null
                : ((MainEntryController) ActivityEntry.currentManager.getEntry(EntryType.ENTRY_TYPE_MAIN)).resultPage);
        WebGameBinding page = await(() -> result.binding);
        View root = page.getRoot();
        // The page has loaded: it shows over Home.
        shadowOf(page.gameView).getWebViewClient().onPageFinished(page.gameView, server.baseUri() + "result");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.getVisibility());

        // On this page the click on startButton must detach the page's root from its parent.
        page.startButton.performClick();
        assertNull(root.getParent());
    }

    @Test
    public void anEventPageTabJumpShowsTheTabOnTheRunningHome() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The event page is opened on its own while Home from the line above is still running,
        // which is the state a tab jump expects to find.
        Intent open = new Intent(MiApp.instance, ActivityPageActivity.class).putExtra("target_url", server.baseUri() + "event");
        ActivityPageActivity page = Robolectric.buildActivity(ActivityPageActivity.class, open).setup().get();

        // jumpOnlineUser is the bridge method the page's script would call; here the test calls it
        // directly.
        page.jsInteractiveBridge.jumpOnlineUser();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toHome = shadowOf(page).getNextStartedActivity();
        // A single-task activity that runs gets the intent (Robolectric starts nothing itself).
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                page.getPackageManager().getActivityInfo(toHome.getComponent(), 0).launchMode);
        // The intent is handed to the running Home by hand, as the system does for a single-task
        // activity. The bottom navigation must then show item 1.
        home.newIntent(toHome);
        assertEquals(1, home.get().binding.bottomNavigation.getCurrentItem());
    }

    @Test
    public void aPaymentPageReportingThroughCallbackReturnsItsOrder() throws Exception {
        Bundle order = new Bundle();
        // The order URL travels in a bundle under extra_bundle. The screen loads that URL and must
        // return the same bundle as its result.
        order.putString("EXTRA_URL", server.baseUri() + "pay/order_1");
        Intent intent = new Intent(MiApp.instance, WebPaymentActivity.class).putExtra("extra_bundle", order);
        WebPaymentActivity pay = Robolectric.buildActivity(WebPaymentActivity.class, intent).setup().get();
        WebPaymentFragment fragment = (WebPaymentFragment) pay.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(server.baseUri() + "pay/order_1", shadowOf(fragment.webView).getLastLoadedUrl());

        // The bridge is looked up under callback, the name the page's script uses, and is then
        // called the way the script would call it.
        WebPaymentFragment.PaymentJsBridge callback =
                (WebPaymentFragment.PaymentJsBridge) shadowOf(fragment.webView).getJavascriptInterface("callback");
        // A true result must finish the screen with RESULT_OK and the original order bundle.
        callback.handlePaymentResult(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(server.baseUri() + "pay/order_1",
                shadowOf(pay).getResultIntent().getBundleExtra("extra_bundle").getString("EXTRA_URL"));
    }

    @Test
    public void aPopupWindowOfThePaymentPageKeepsItsCookies() throws Exception {
        String url = server.baseUri() + "pay/order_1";
        Bundle order = new Bundle();
        order.putString("EXTRA_URL", url);
        Intent intent = new Intent(MiApp.instance, WebPaymentActivity.class).putExtra("extra_bundle", order);
        WebPaymentActivity pay = Robolectric.buildActivity(WebPaymentActivity.class, intent).setup().get();
        WebPaymentFragment fragment = (WebPaymentFragment) pay.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The session cookie is set before the popup opens and read back afterwards, so creating
        // the popup must leave the order URL's cookies in place.
        CookieManager.getInstance().setCookie(url, "session=s1");

        // the page opens a popup, such as a sign-in window
        WebView.WebViewTransport transport = fragment.webView.new WebViewTransport();
        Message opened = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // The two flags say this is not a dialog and that it comes from a user gesture.
        shadowOf(fragment.webView).getWebChromeClient().onCreateWindow(fragment.webView, false, true, opened);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(transport.getWebView());
        assertEquals("session=s1", CookieManager.getInstance().getCookie(url));
    }
}
