package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.billing.gems.SessionManager;
import app.databinding.ChatTimeBinding;
import app.databinding.ProfileTabsBinding;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInServer;

/** A host's work report and chat time screens open and ask their servers; the chat times are those of the billed calls. */
@RunWith(RobolectricTestRunner.class)
public class AnchorScreensTest {
    private ApiStandInServer api;
    private XmppStandInServer xmpp;

    @Before
    public void signInAsHost() throws Exception {
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        xmpp = new XmppStandInServer();
        xmpp.signIn("h1");
        VCProto.UserInfo host = new VCProto.UserInfo();
        host.jid = "h1@127.0.0.1";
        host.role = 2;
        SessionManager.getInstance().updateUserInfo(host);
    }

    @After
    public void signOut() throws Exception {
        xmpp.stop();
        api.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void workReportAsksAndShowsNoReports() throws InterruptedException {
        MiWorkReportActivity report = Robolectric.buildActivity(MiWorkReportActivity.class).setup().get();
        ProfileTabsBinding binding = (ProfileTabsBinding) report.binding;
        XmppStandInServer.await(() -> binding.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertTrue(xmpp.received.stream().anyMatch(e -> e.startsWith("<iq") && e.contains("type='get'")));
    }

    @Test
    public void chatTimeShowsTheMinutesOfTheCallsBilledToTheHost() throws InterruptedException {
        api.coins.put("u9@127.0.0.1", 1000L);
        api.billCall("u9@127.0.0.1", "h1@127.0.0.1", 12, 60);
        MiChatTimeActivity chatTime = Robolectric.buildActivity(MiChatTimeActivity.class).setup().get();
        ChatTimeBinding binding = (ChatTimeBinding) chatTime.binding;
        XmppStandInServer.await(() -> binding.totalTime.getRightTextView().getText().toString().equals("12"));

        assertEquals("12", binding.dailyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.weeklyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.monthlyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.totalTime.getRightTextView().getText().toString());
    }
}
