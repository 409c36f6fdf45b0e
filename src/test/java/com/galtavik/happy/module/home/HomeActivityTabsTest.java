/*
 * Checks which bottom tabs HomeActivity shows for each combination of the user's server flags.
 * Each test starts a local API server, signs ME in against it, and calls tabsFor. tabsFor turns
 * discover or match off by adding ME to the server's off sets, and optionally adds ME to the sight
 * set. It then refreshes the main info and reads the navigation menu's item ids, in order, from a
 * freshly set up HomeActivity. The server is new for each test, so its sets start empty.
 */
package com.galtavik.happy.module.home;

import static org.junit.Assert.assertArrayEquals;

import android.view.Menu;

import app.billing.gems.SessionManager;
import app.config.AppConfig;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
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

/** Home shows the bottom tabs that the user's flags on the server give. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTabsTest {
    /**
     * The server's sets and user table are keyed by this jid, and the session signs in as the same
     * jid.
     */
    static final String ME = "u1@127.0.0.1";
    private ApiStandInServer server;

    @Before
    public void signIn() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        // Set from the running server before any session call, so refreshMainInfo reaches this
        // server.
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        // Registers the jid with the same token the session holds, so the server and the session
        // agree on the user.
        server.users.put(ME, user.vcToken);
        SessionManager.getInstance().updateUserInfo(user);
    }

    @After
    public void stopServer() {
        // Clears the main info so the next test's refresh starts from null again.
        SessionManager.getInstance().updateMainInfo(null);
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private int[] tabsFor(boolean discover, boolean match, boolean sight) throws InterruptedException {
        if (!discover) {
            server.discoverOff.add(ME);
        }
        if (!match) {
            server.matchOff.add(ME);
        }
        if (sight) {
            server.sightUsers.add(ME);
        }
        // The flags reach the app with the main info.
        SessionManager.getInstance().updateMainInfo(null);
        // Clearing first makes the await below wait for this refresh's reply rather than a main
        // info held from earlier.
        SessionManager.getInstance().refreshMainInfo(null);
        XmppStandInHelper.await(() -> SessionManager.getInstance().getMainInfo() != null);
        // Terms already agreed and permissions explained, so no dialog covers the tabs.
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        // The menu is read only after full setup, when the activity has applied the flags.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.binding.bottomNavigation.getMenu();
        // The ids are kept in menu order, so each assertion checks order as well as presence.
        int[] ids = new int[menu.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = menu.getItem(i).getItemId();
        }
        return ids;
    }

    @Test
    public void bothFlagsOnShowAllFourTabs() throws Exception {
        assertArrayEquals(new int[]{R.id.menu_item_match, R.id.menu_item_video, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(true, true, false));
    }

    @Test
    public void matchOnlyHidesDiscover() throws Exception {
        // Discover off removes menu_item_video, so discover governs the video tab.
        assertArrayEquals(new int[]{R.id.menu_item_match, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(false, true, false));
    }

    @Test
    public void discoverOnlyHidesMatch() throws Exception {
        // Match off removes menu_item_match.
        assertArrayEquals(new int[]{R.id.menu_item_video, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(true, false, false));
    }

    @Test
    public void bothFlagsOffLeaveMessagesAndMe() throws Exception {
        assertArrayEquals(new int[]{R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(false, false, false));
    }

    @Test
    public void verifiedUserGetsTheVerifyMenuWhateverTheFlags() throws Exception {
        // With ME in the sight set, the video tab is gone even though discover and match are both
        // on.
        assertArrayEquals(new int[]{R.id.menu_item_match, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(true, true, true));
    }
}
