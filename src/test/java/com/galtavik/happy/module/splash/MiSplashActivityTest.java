/*
 * Runs the splash under Robolectric with the API base URI set to a closed local port and
 * new_version_login saved as true. The first test lets the visitor login fail by itself and polls
 * until the login screen starts. The other two store a session first and call
 * loginCallback.onSuccess directly, then go through the started intents looking for home. The two
 * stored users differ only in role, 1 or 3, and the tests check that home's intent carries
 * clear-task or new-task.
 */
package com.galtavik.happy.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.billing.gems.SessionManager;
import app.config.AppConfig;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.xmpp.XmppStandInHelper;

/** The splash logs in and then opens login (no server) or home (a stored session logged in). */
@RunWith(RobolectricTestRunner.class)
public class MiSplashActivityTest {

    @Before
    public void pointApiAtClosedLocalPort() {
        // Nothing listens there: every API call fails at once, as with no server.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        // Saved before each test, so it is already set when the splash is built.
        AppConfig.getInstance().saveBoolean("new_version_login", true);
    }

    @After
    public void clearApi() {
        // Cleared after each test so no later test in the process keeps the closed-port URI.
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void failedVisitorLoginOpensLogin() throws InterruptedException {
        MiSplashActivity splash = Robolectric.buildActivity(MiSplashActivity.class).setup().get();

        Intent next = null;
        // At most 1200 rounds of 50 ms each, about a minute; each round runs the main looper's
        // posted work, because the failed API call reports back later.
        for (int i = 0; i < 1200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }

        assertNotNull(next);
        assertEquals(MiLoginActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting login, the splash finishes itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSessionThatLogsInOpensHome() {
        VCProto.UserInfo user = new VCProto.UserInfo();
        // Its XMPP login goes to this machine, where nothing listens.
        user.jid = "u1@localhost";
        user.vcToken = "token";
        user.role = 1;
        // The session is stored before the splash is built, so the splash finds it when it starts.
        SessionManager.getInstance().updateUserInfo(user);
        MiSplashActivity splash = Robolectric.buildActivity(MiSplashActivity.class).setup().get();

        // The stored session's login succeeds.
        splash.loginCallback.onSuccess(null);

        Intent home = null;
        // Drains every started intent and keeps the one that targets home, since the splash may
        // start other activities before it.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                home = next;
            }
        }
        assertNotNull(home);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void normalUserWhoseProfileFetchFailsOpensHomeOnAFreshTask() throws InterruptedException {
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@localhost";
        user.vcToken = "token";
        // Role 3, where the earlier test used 1; the profile fetch it triggers goes to the closed
        // port and fails.
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        MiSplashActivity splash = Robolectric.buildActivity(MiSplashActivity.class).setup().get();

        // The stored session's login succeeds; the profile fetch after it fails, which still opens home.
        splash.loginCallback.onSuccess(null);

        Intent[] home = new Intent[1];
        // The drain repeats until home shows up, because this path opens home only after the
        // failed fetch reports back.
        XmppStandInHelper.await(() -> {
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    home[0] = next;
                }
            }
            return home[0] != null;
        });
        // Clears the stored session so it does not reach later tests in the same process.
        SessionManager.getInstance().updateUserInfo(null);
        assertNotNull(home[0]);
        // clear-task acts only with new-task, so the splash leaves the back stack
        assertTrue((home[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
