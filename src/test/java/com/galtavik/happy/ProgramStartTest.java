package com.galtavik.happy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.gems.SessionManager;
import app.chat.config.IMConfig;

import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.splash.MiSplashActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;
import standin.billing.PlayBillingStandInHelper;
import standin.helpchat.HelpChatStandIn;
import standin.live.LiveStatusStandIn;
import standin.xmpp.XmppStandInServer;

/**
 * The program's start, as a phone makes it: MiApp from the manifest, then the launcher MiSplashActivity, then every
 * activity the screens start, until one stays. Prints the screen reached: its title and the texts it shows.
 * With the API, XMPP, help-chat and live-status stand-ins on this machine the splash signs up a visitor and reaches home; without a
 * server the visitor sign-up fails and it reaches login. -Dstart=server or -Dstart=none runs only that start.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    private ApiStandInServer api;
    private XmppStandInServer xmpp;
    private HelpChatStandIn helpChat;
    private LiveStatusStandIn live;
    private final String initUrl = System.getProperty("chat.init.url");

    @Before
    public void freshInstall() {
        // The session is a process-wide singleton: each start begins, like a new install, with no stored user.
        SessionManager.getInstance().updateUserInfo(null);
    }

    @After
    public void stopServers() throws Exception {
        XMPPManager.shared().logout();
        if (xmpp != null) {
            xmpp.stop();
        }
        if (api != null) {
            api.stop();
        }
        if (helpChat != null) {
            helpChat.stop();
        }
        if (live != null) {
            live.stop();
        }
        System.setProperty("chat.init.url", initUrl);
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void withServerTheSplashReachesHome() throws Exception {
        assumeTrue(!"none".equals(System.getProperty("start")));
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        xmpp = new XmppStandInServer();
        xmpp.api = api;
        api.xmpp = xmpp;
        Bundle settings = new Bundle();
        settings.putString("xmpp_host", "127.0.0.1");
        settings.putString("xmpp_port", String.valueOf(xmpp.port()));
        IMConfig.syncXMPPConfiguration(settings);
        helpChat = new HelpChatStandIn();
        helpChat.start();
        System.setProperty("chat.init.url", helpChat.initUrl());
        live = new LiveStatusStandIn(api.liveTokens);
        live.start();
        api.liveStatusUrl = live.url();
        PlayBillingStandInHelper.register(RuntimeEnvironment.getApplication());

        Activity screen = start("with the API and XMPP stand-ins");
        assertEquals(HomeActivity.class, screen.getClass());
        // Each tab opens and loads its first lists from the stand-in.
        Menu tabs = ((HomeActivity) screen).binding.bottomNavigation.getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            ((HomeActivity) screen).binding.bottomNavigation.setSelectedItemId(tabs.getItem(i).getItemId());
            nextStarted(screen, 2);
            System.out.println("Tab \"" + tabs.getItem(i).getTitle() + "\": "
                    + texts(screen.findViewById(R.id.fmt_container), new ArrayList<>()));
        }
        System.out.println("API calls: " + api.calls);
        System.out.println("Help-chat inits (device ids): " + helpChat.inits);
    }

    @Test
    public void withoutServerTheSplashReachesLogin() throws Exception {
        assumeTrue(!"server".equals(System.getProperty("start")));
        // Nothing listens there: the visitor sign-up fails at once, as with no server.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");

        Activity screen = start("without a server");
        assertEquals(MiLoginActivity.class, screen.getClass());
    }

    /** Launches the launcher activity and follows the started activities; prints and returns the last. */
    private static Activity start(String how) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(MiSplashActivity.class, launch).setup().get();
        List<String> path = new ArrayList<>();
        path.add(screen.getClass().getSimpleName());
        // 10 seconds: the sign-up and the XMPP login (which first closes an earlier connection, up to 5 s) come first.
        for (Intent next; (next = nextStarted(screen, 10)) != null; ) {
            if (next.getComponent() == null) {
                // An intent for another app (a browser, the store): the program stays where it is.
                path.add("(" + next.getAction() + " " + next.getData() + ")");
                continue;
            }
            Class<?> type = Class.forName(next.getComponent().getClassName());
            if (Activity.class.isAssignableFrom(type)) {
                screen = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
                path.add(type.getSimpleName());
            }
        }
        System.out.println("=== Start " + how + ": " + String.join(" -> ", path));
        System.out.println("Screen: " + screen.getClass().getName() + ", title \"" + screen.getTitle() + "\"");
        List<String> texts = texts(screen.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("Texts: " + texts);
        if (texts.isEmpty()) {
            System.out.println("Views: " + ids(screen.getWindow().getDecorView(), new ArrayList<>()));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
            }
        }
        return screen;
    }

    /** The next activity started, waiting for the network replies; null once none starts for that many seconds. */
    private static Intent nextStarted(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The id names of the shown views of the app's own resources. */
    private static List<String> ids(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            out.add(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
