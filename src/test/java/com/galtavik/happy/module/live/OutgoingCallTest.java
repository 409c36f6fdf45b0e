package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.gems.SessionManager;
import app.camera.filter.VideoHistoryManager;
import app.config2.PermissionConstants;

import app.videocall.ui.VideoChatFragment;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paid outgoing call (dialled from the wall card in GoddessWallTest): a connected call goes into the history, a gift
 * from the call's gift panel goes into the host's thread, and one the balance can't cover opens the recharge sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    private FakeXMPPConnection connection;

    @Before
    public void setUp() throws Exception {
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        XMPPManager.init();
        connection = new FakeXMPPConnection().install();
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@example.org";
        SessionManager.getInstance().updateUserInfo(user);
        SessionManager.getInstance().updateMainInfo(null); // a main info refresh that fails replays the one held
        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.userAccount = new VCProto.UserAccount();
        account.userAccount.gemsBalance = 100;
        SessionManager.getInstance().updateAccountInfo(account);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.PERMS_AV);
    }

    @After
    public void tearDown() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        SessionManager.getInstance().updateMainInfo(null);
    }

    private MiLiveActivity openCall() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserProfile host = new UserProfile();
        host.setJId("anchor_7@example.org");
        MiLiveActivity.startFromCurrentUser(app, "anchor_7@example.org", host, "goddess_list", "home",
                "goddess_wall", 30);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MiLiveActivity.class.getName(), intent.getComponent().getClassName());

        MiLiveActivity activity = Robolectric.buildActivity(MiLiveActivity.class, intent).setup().get();
        // the screen's intro animations run on the test clock, then it dials
        for (int i = 0; i < 100 && !"start_call".equals(activity.liveFragment.callPhase); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertEquals("start_call", activity.liveFragment.callPhase);
        return activity;
    }

    /** A call that connected and then ended goes into the call history, timed from its connection to its end. */
    @Test
    public void connectedCallThatEndsGoesIntoTheCallHistory() throws Exception {
        VideoChatFragment screen = (VideoChatFragment) openCall().liveFragment;
        BaseRtcInfo request = next("SessionRequest");
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' from='example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='SessionRequest' sid='s1'/></iq>");
        for (int i = 0; i < 40 && (screen.call == null || !"s1".equals(screen.call.getSid())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the RTC connection comes up, then the host hangs up
        screen.onCallEstablished("s1", System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        screen.onCallTerminate("s1", 60, "hangup", "", 0);
        for (int i = 0; i < 40 && VideoHistoryManager.instance.getHistory().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        VideoHistoryInfo entry = VideoHistoryManager.instance.getHistory().get(0);
        assertEquals("anchor_7@example.org", entry.getJId());
        assertEquals(1, entry.getVideoType());
        assertEquals(screen.connectedAt, entry.getVideoStartTime());
        assertTrue(entry.getVideoEndTime() >= entry.getVideoStartTime());
    }

    /**
     * The gift button opens the gift panel with the main info's gifts; a gift tapped there goes into the host's chat
     * thread and out to her as a gift message.
     */
    @Test
    public void giftFromThePanelGoesIntoTheHostsThread() throws Exception {
        VCProto.VPBProp rose = new VCProto.VPBProp();
        rose.id = "rose";
        rose.gemsPrice = 10;
        rose.isActive = true;
        VCProto.MainInfoResponse mainInfo = new VCProto.MainInfoResponse();
        mainInfo.status = 1;
        mainInfo.accountInfo = SessionManager.getInstance().getAccountInfo(); // a main info holds the account too
        mainInfo.propCategories = new VCProto.PropCategory[] {new VCProto.PropCategory()};
        mainInfo.propCategories[0].categoryId = 1;
        mainInfo.propCategories[0].vpbProps = new VCProto.VPBProp[] {rose};
        SessionManager.getInstance().updateMainInfo(mainInfo);
        User known = DaoCore.getEntityForClass(User.class);
        known.setEntityID("anchor_7@example.org");
        DaoCore.createEntity(known);
        MiLiveActivity live = openCall();
        VideoChatFragment call = (VideoChatFragment) live.liveFragment;
        for (int i = 0; i < 400 && call.presenter.sessionKey.getThread() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        co.weldania.core.dao.Thread thread = call.presenter.sessionKey.getThread();
        assertNotNull(thread);

        call.binding.bottomBar.ivGift.performClick();
        View decor = live.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(clickGiftPriced(call.binding.bottomBar.giftLayout, "10"));
        Message gift = thread.getMessages().get(thread.getMessages().size() - 1);
        assertEquals(13, (int) gift.getType());
        assertEquals("rose", gift.valueForKey("gift-id"));
        org.jivesoftware.smack.packet.Message stanza = connection.next(org.jivesoftware.smack.packet.Message.class);
        assertEquals("anchor_7@example.org", stanza.getTo().toString());
    }

    /** A gift the balance can't cover opens the recharge sheet instead of being sent. */
    @Test
    public void giftBeyondTheBalanceOpensTheRechargeSheet() throws Exception {
        VideoChatFragment call = (VideoChatFragment) openCall().liveFragment;
        VCProto.VPBProp crown = new VCProto.VPBProp();
        crown.id = "crown";
        crown.gemsPrice = 500;
        call.videoPropClickListener.onItemClick(crown);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350));
        assertEquals(View.VISIBLE, call.binding.rechargeView.getVisibility());
    }

    private BaseRtcInfo next(String action) throws Exception {
        while (true) {
            BaseRtcInfo info = connection.next(BaseRtcInfo.class);
            if (action.equals(info.getAction())) {
                return info;
            }
        }
    }

    /** Clicks the gift of the panel whose price label reads price; false when the panel shows none. */
    private static boolean clickGiftPriced(View view, String price) {
        if (view instanceof TextView && price.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickGiftPriced(((ViewGroup) view).getChildAt(i), price)) {
                return true;
            }
        }
        return false;
    }
}
