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
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/** A host's work report and chat time screens open and ask their servers. */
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
        XmppStandInHelper.await(() -> binding.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertTrue(xmpp.received.stream().anyMatch(e -> e.startsWith("<iq") && e.contains("type='get'")));
    }

    @Test
    public void chatTimeOpensWithItsFourRows() {
        MiChatTimeActivity chatTime = Robolectric.buildActivity(MiChatTimeActivity.class).setup().get();
        ChatTimeBinding binding = (ChatTimeBinding) chatTime.binding;

        assertEquals(View.VISIBLE, binding.dailyTime.getVisibility());
        assertEquals(View.VISIBLE, binding.weeklyTime.getVisibility());
        assertEquals(View.VISIBLE, binding.monthlyTime.getVisibility());
        assertEquals(View.VISIBLE, binding.totalTime.getVisibility());
    }
}
