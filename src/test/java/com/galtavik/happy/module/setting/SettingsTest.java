/*
 * Drives the settings screen and the blocked list under Robolectric against an XmppStandInServer
 * that signs in as u1 before each test and stops after it. To test a row tap, the test measures
 * and lays out the list so its rows get view holders, clicks one, then reads the activity
 * Robolectric recorded as started. Logout is checked for both answers in its confirm dialog. Yes
 * must start login with source signout, clear the session and send the server something naming the
 * push domain. No must start nothing and keep the connection. The blocked list must show the
 * server's blocked jid with its vCard nickname.
 */
package com.galtavik.happy.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.SessionManager;
import app.config.AppConfig;
import app.databinding.ListToolbarBinding;
import app.databinding.UserCardBinding5;

import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.setting.about.MiAboutUsActivity;
import com.live.veegopro.chat.R;
import com.ljoy.chatbot.FAQActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/** Settings: its rows open their screens, logout signs out and opens login; the blocked list shows the server's list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new instance for each test; the tests seed its blocked and vCards collections and read its
     * received collection.
     */
    private XmppStandInServer xmpp;

    @Before
    public void signIn() throws Exception {
        xmpp = new XmppStandInServer();
        // Runs before any activity is built, so every screen created in a test starts with u1
        // signed in.
        xmpp.signIn("u1");
        // The services the login's component info names; push is turned off at logout.
        VCProto.ComponentInfo services = new VCProto.ComponentInfo();
        services.pushDomain = "push.127.0.0.1";
        // The domain set here is the text the confirmed-logout test later looks for in what the
        // server received.
        SessionManager.applyComponentInfo(services);
    }

    @After
    public void signOut() throws Exception {
        // Stops this test's server so the next test's signIn uses a new instance.
        xmpp.stop();
    }

    /**
     * Returns the class name of the activity started by tapping the row at position; if the row
     * has no holder or the tap starts nothing, this throws a NullPointerException instead of
     * returning.
     */
    private static String rowOpens(MiSettingActivity settings, int position) {
        RecyclerView list = settings.binding.settingList;
        list.measure(0, 0);
        // Without a measure and layout the list has no size, no rows are bound, and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each call reports the activity
        // started after the previous one.
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        MiSettingActivity settings = Robolectric.buildActivity(MiSettingActivity.class).setup().get();

        // Six rows; only positions 2, 4 and 5 are checked for the screen they open.
        assertEquals(6, settings.menuItems.size());
        assertEquals(FAQActivity.class.getName(), rowOpens(settings, 2));
        assertEquals(MiAboutUsActivity.class.getName(), rowOpens(settings, 4));
        assertEquals(MiBlackListActivity.class.getName(), rowOpens(settings, 5));
        // a row spans the list, so a tap anywhere on it counts
        RecyclerView list = settings.binding.settingList;
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(5).itemView.getWidth());
    }

    @Test
    public void confirmedLogoutSignsOutAndOpensLogin() throws InterruptedException {
        MiSettingActivity settings = Robolectric.buildActivity(MiSettingActivity.class).setup().get();
        settings.logOut(null);
        // The confirm dialog that logOut just showed; its yes and no buttons are found by id in
        // its own layout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();

        Intent[] next = new Intent[1];
        // XmppStandInHelper.await repeats this check until it holds, because sign-out does not
        // finish within the click; the one-slot array carries the intent out of the lambda.
        XmppStandInHelper.await(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(MiLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("signout", next[0].getStringExtra("source"));
        assertEquals("visitor", AppConfig.getInstance().getStringConfig("login_channel"));
        assertNull(SessionManager.getInstance().getUserInfo());
        // A match on the domain stored in signIn shows the logout reached the server.
        assertTrue(xmpp.received.stream().anyMatch(e -> e.contains("push.127.0.0.1")));
    }

    @Test
    public void declinedLogoutStays() {
        MiSettingActivity settings = Robolectric.buildActivity(MiSettingActivity.class).setup().get();
        settings.logOut(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        // Runs whatever the no button posted to the main looper before the checks, so an empty
        // result is not only an unfinished one.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(XMPPManager.shared().isConnectedAndAuthenticated());
    }

    @Test
    public void blockedListShowsTheBlockedUser() throws InterruptedException {
        xmpp.blocked.add("b1@127.0.0.1");
        // Both are seeded before the activity is built, because it asks the server for them when
        // it starts.
        xmpp.vCards.put("b1@127.0.0.1", "<vCard xmlns='vcard-temp'><NICKNAME>Bea</NICKNAME></vCard>");
        MiBlackListActivity blackList = Robolectric.buildActivity(MiBlackListActivity.class).setup().get();
        ListToolbarBinding binding = blackList.binding;
        // The adapter is set, or gets rows, only after the server answers, so the test waits for a
        // non-empty adapter.
        XmppStandInHelper.await(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() > 0);

        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        // binding.recyclerView is a wrapper; the RecyclerView that holds the rows comes from
        // getRecyclerView.
        RecyclerView list = binding.recyclerView.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        UserCardBinding5 row = DataBindingUtil.getBinding(list.getChildAt(0));
        // The row shows the NICKNAME from the seeded vCard, not the jid.
        assertEquals("Bea", row.subtitleText.getText().toString());
    }
}
