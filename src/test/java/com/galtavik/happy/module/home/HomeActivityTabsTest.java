package com.galtavik.happy.module.home;

import static org.junit.Assert.assertArrayEquals;

import android.view.Menu;

import app.config.AppConfig;

import com.galtavik.happy.module.api.CCApi;
import com.live.veegopro.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home shows the bottom tabs its remote flags give. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTabsTest {

    @Before
    public void pointApiAtClosedLocalPort() {
        // Nothing listens there: home's requests fail at once, as with no server.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
    }

    @After
    public void clearApi() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    private int[] tabsFor(boolean discover, boolean match, boolean sight) {
        AppConfig.getInstance().saveBoolean("enable_discover", discover);
        AppConfig.getInstance().saveBoolean("enable_match", match);
        AppConfig.getInstance().saveBoolean("is_sight", sight);
        // Terms already agreed and permissions explained, so no dialog covers the tabs.
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.binding.bottomNavigation.getMenu();
        int[] ids = new int[menu.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = menu.getItem(i).getItemId();
        }
        return ids;
    }

    @Test
    public void bothFlagsOnShowAllFourTabs() {
        assertArrayEquals(new int[]{R.id.menu_item_match, R.id.menu_item_video, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(true, true, false));
    }

    @Test
    public void matchOnlyHidesDiscover() {
        assertArrayEquals(new int[]{R.id.menu_item_match, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(false, true, false));
    }

    @Test
    public void discoverOnlyHidesMatch() {
        assertArrayEquals(new int[]{R.id.menu_item_video, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(true, false, false));
    }

    @Test
    public void bothFlagsOffLeaveMessagesAndMe() {
        assertArrayEquals(new int[]{R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(false, false, false));
    }

    @Test
    public void verifiedUserGetsTheVerifyMenuWhateverTheFlags() {
        assertArrayEquals(new int[]{R.id.menu_item_match, R.id.menu_item_message, R.id.menu_item_me},
                tabsFor(true, true, true));
    }
}
