package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.billing.gems.SessionManager;
import app.chat2.ServiceConfig;
import app.databinding.ChatTimeBinding;

import co.weldania.core.types.WorkReport;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.ping.PingManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/** A host's work report shows what the server counted; the chat times are those of the billed calls. */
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
        ServiceConfig.instance.bundle.putString("xmpp_help_service", "help.127.0.0.1");
        xmpp.signIn("h1");
        VCProto.UserInfo host = new VCProto.UserInfo();
        host.jid = "h1@127.0.0.1";
        host.role = 2;
        SessionManager.getInstance().updateUserInfo(host);
    }

    @After
    public void signOut() throws Exception {
        ServiceConfig.instance.bundle.remove("xmpp_help_service");
        xmpp.stop();
        api.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void workReportShowsTodaysChatsFromTheServer() throws Exception {
        XMPPTCPConnection user = XmppStandInHelper.peer(xmpp, "u2", new LinkedBlockingQueue<>());
        ChatManager.getInstanceFor(user).chatWith(JidCreate.entityBareFrom("h1@127.0.0.1")).send("hi");
        // answered once the server has taken the message before it
        PingManager.getInstanceFor(user).pingMyServer();
        user.disconnect();

        MiWorkReportActivity report = Robolectric.buildActivity(MiWorkReportActivity.class).setup().get();
        XmppStandInHelper.await(() -> report.pagerAdapter != null);

        WorkReport today = (WorkReport) report.pagerAdapter.items.get(0);
        assertEquals("Chat messages", today.items.get(2).name);
        assertEquals("1", today.items.get(2).value);
        assertEquals("0", today.items.get(0).value);
    }

    @Test
    public void chatTimeShowsTheMinutesOfTheCallsBilledToTheHost() throws InterruptedException {
        api.coins.put("u9@127.0.0.1", 1000L);
        api.billCall("u9@127.0.0.1", "h1@127.0.0.1", 12, 60);
        MiChatTimeActivity chatTime = Robolectric.buildActivity(MiChatTimeActivity.class).setup().get();
        ChatTimeBinding binding = (ChatTimeBinding) chatTime.binding;
        XmppStandInHelper.await(() -> binding.totalTime.getRightTextView().getText().toString().equals("12"));

        assertEquals("12", binding.dailyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.weeklyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.monthlyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.totalTime.getRightTextView().getText().toString());
    }
}
