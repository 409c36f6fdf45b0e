/*
 * Starts HomeActivity under Robolectric against a local API server and an XMPP server signed in as
 * u1, then switches to the me tab. It checks that MineFragment loads that user's profile, that its
 * option item opens the settings screen, and that the upload action opens the login screen flagged
 * as coming from a visitor. The before step must point CCApi at the server and save the consent
 * and tab flags before any activity is built. The after step stops both servers and clears the
 * property, so no later test reaches a stopped port.
 */
package app.anchor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.config.AppConfig;
import app.databinding.MinePageBinding;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/** The me tab of a signed-in user: its profile header loads, settings and the visitor sign-in open from it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ApiStandInServer api;
    private XmppStandInServer xmpp;

    @Before
    public void signIn() throws Exception {
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        xmpp = new XmppStandInServer();
        xmpp.signIn("u1");
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        // Home without its match and discover tabs, whose endless animations never let the looper idle.
        AppConfig.getInstance().saveBoolean("enable_match", false);
        AppConfig.getInstance().saveBoolean("enable_discover", false);
    }

    @After
    public void signOut() throws Exception {
        xmpp.stop();
        api.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void meTabShowsProfileAndOpensSettings() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_me);
        // The fragment is not there the moment the tab changes, so the test polls until the
        // manager finds it under its class-name tag.
        XmppStandInHelper.await(() -> home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()) != null);
        MineFragment me = (MineFragment) home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        assertNotNull(me);
        XmppStandInHelper.await(() -> me.profile != null);
        assertEquals("u1@127.0.0.1", me.profile.getJId());
        // Drains the queue of started intents, so the next read returns only what the clicks below
        // start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home opened on its own
        }

        ((MinePageBinding) me.binding).optionItem.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(MiSettingActivity.class.getName(), settings.getComponent().getClassName());

        // Passing null works only while the handler does not use its view argument.
        me.onUploadClick(null);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(MiLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(true, login.getBooleanExtra("fromVisitor", false));
    }
}
