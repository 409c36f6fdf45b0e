package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.billing.reward.PaymentStatusNotifier;
import app.billing.reward.RewardCountDownManager;
import app.camera.filter.CallState;
import app.camera.filter.VideoCallManager;
import app.camera.filter.VideoHistoryManager;
import app.config2.PermissionConstants;

import app.videocall.ui.VideoChatFragment;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.defines.XMPPDefines;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.LiveRechargeDialogFragment;

import io.reactivex.disposables.Disposables;

import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.api.ApiStandInServer;
import standin.xmpp.RtcPeer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * The paid outgoing call (dialled from the wall card in GoddessWallTest): a connected call goes into the history, a gift
 * from the call's gift panel goes into the host's thread and is charged, and one the balance can't cover opens the
 * recharge sheet; the back key closes an open panel; the hang-up button ends the dial, and so does the top-up sheet
 * closed unpaid; a connected call leaves the connecting layer, opens its sticker panel and hangs up as a call, and a
 * sticker picked in it reaches the host.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    private FakeXMPPConnection connection;
    private ApiStandInServer api;
    private XmppStandInServer xmpp;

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
    public void tearDown() throws Exception {
        if (xmpp != null) {
            xmpp.stop();
            api.stop();
        }
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        SessionManager.getInstance().updateMainInfo(null);
    }

    private MiLiveActivity openCall() throws InterruptedException {
        return openCall("start_call");
    }

    /** Dials the host from the wall card; the screen's intro ends in the phase given (dialling, or recharge). */
    private MiLiveActivity openCall(String phase) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserProfile host = new UserProfile();
        host.setJId("anchor_7@example.org");
        MiLiveActivity.startFromCurrentUser(app, "anchor_7@example.org", host, "goddess_list", "home",
                "goddess_wall", 30);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MiLiveActivity.class.getName(), intent.getComponent().getClassName());

        MiLiveActivity activity = Robolectric.buildActivity(MiLiveActivity.class, intent).setup().get();
        // the screen's intro animations run on the test clock, then it dials
        for (int i = 0; i < 600 && !phase.equals(activity.liveFragment.callPhase); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertEquals(phase, activity.liveFragment.callPhase);
        return activity;
    }

    /** A call that connected and then ended goes into the call history, timed from its connection to its end. */
    @Test
    public void connectedCallThatEndsGoesIntoTheCallHistory() throws Exception {
        VideoChatFragment screen = (VideoChatFragment) openCall().liveFragment;
        BaseRtcInfo request = next("SessionRequest");
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' from='example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='SessionRequest' sid='s1'/></iq>");
        XmppStandInHelper.await(() -> screen.call != null && "s1".equals(screen.call.getSid()));
        // the RTC connection comes up, then the host hangs up
        screen.onCallEstablished("s1", System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        screen.onCallTerminate("s1", 60, "hangup", "", 0);
        XmppStandInHelper.await(() -> !VideoHistoryManager.instance.getHistory().isEmpty());

        VideoHistoryInfo entry = VideoHistoryManager.instance.getHistory().get(0);
        assertEquals("anchor_7@example.org", entry.getJId());
        assertEquals(1, entry.getVideoType());
        assertEquals(screen.connectedAt, entry.getVideoStartTime());
        assertTrue(entry.getVideoEndTime() >= entry.getVideoStartTime());
    }

    /**
     * Dials the host (signed in at the XMPP stand-in as {@code host}, its IQs in {@code requests}) from the wall card
     * and returns the call screen once she has accepted and the call is up. Frames then come only as the clock moves
     * (the connected call animates without end): the caller unpauses the choreographer when done.
     */
    private MiLiveActivity connectedCall(XMPPTCPConnection host, BlockingQueue<IQ> requests) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserProfile profile = new UserProfile();
        profile.setJId("anchor_7@127.0.0.1");
        MiLiveActivity.startFromCurrentUser(app, "anchor_7@127.0.0.1", profile, "goddess_list", "home",
                "goddess_wall", 30);
        ShadowChoreographer.setPaused(true);
        MiLiveActivity live = Robolectric.buildActivity(MiLiveActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        VideoChatFragment call = (VideoChatFragment) live.liveFragment;
        XmppStandInHelper.awaitOnTheClock(() -> !requests.isEmpty());
        BaseRtcInfo callIn = (BaseRtcInfo) requests.poll();
        assertEquals("CallIn", callIn.getAction());
        new RtcPeer(host, callIn.getSid(), requests).accept();
        XmppStandInHelper.awaitOnTheClock(() -> call.callState.getValue() == CallState.CONVERSATION);
        return live;
    }

    /** The API and XMPP stand-ins, with u1 signed in at both and 100 coins at the API. */
    private void signInAtTheStandIns() throws Exception {
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        xmpp = new XmppStandInServer();
        xmpp.signIn("u1");
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        SessionManager.getInstance().updateUserInfo(user);
        api.users.put(user.jid, user.vcToken);
        api.coins.put(user.jid, 100L);
    }

    /**
     * A call the host answers leaves the dial's connecting layer; its camera button hides and shows my preview in its
     * small window; its sticker button opens the sticker panel, which the
     * back key closes; its hang-up ends it as a connected call: the host is told the call ended, not that a dial was
     * cancelled, and the history keeps it as a call, not a missed one.
     */
    @Test
    public void connectedCallHidesTheConnectingLayerAndItsHangUpEndsTheCall() throws Exception {
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        signInAtTheStandIns();
        BlockingQueue<IQ> requests = new LinkedBlockingQueue<>();
        XMPPTCPConnection host = XmppStandInHelper.peer(xmpp, "anchor_7", requests);
        try {
            MiLiveActivity live = connectedCall(host, requests);
            VideoChatFragment call = (VideoChatFragment) live.liveFragment;
            assertFalse(call.binding.topBar.tvAwaiting.isShown());
            assertFalse(call.binding.topBar.llHangup.isShown());
            // the camera button hides my preview and shows it again, in the small window it was in
            call.binding.bottomBar.ivVideo.performClick();
            assertEquals(View.INVISIBLE, VideoCallManager.instance.localView.getVisibility());
            call.binding.bottomBar.ivVideo.performClick();
            assertEquals(View.VISIBLE, VideoCallManager.instance.localView.getVisibility());
            assertSame(call.binding.bottomLeft, VideoCallManager.instance.localView.getParent());

            call.binding.bottomBar.ivSticker.performClick();
            XmppStandInHelper.awaitOnTheClock(() -> call.binding.bottomBar.stickerView.getAlpha() == 1f);
            assertEquals(View.VISIBLE, call.binding.bottomBar.stickerView.getVisibility());
            live.onBackPressed();
            XmppStandInHelper.awaitOnTheClock(() -> call.binding.bottomBar.stickerView.getVisibility() == View.GONE);
            assertEquals(View.GONE, call.binding.bottomBar.stickerView.getVisibility());
            assertFalse(live.isFinishing());

            call.binding.closeIcon.performClick();
            XmppStandInHelper.awaitOnTheClock(() -> requests.stream()
                    .anyMatch(iq -> "RtcTerminate".equals(((BaseRtcInfo) iq).getAction())));
            assertTrue(requests.stream().anyMatch(iq -> "RtcTerminate".equals(((BaseRtcInfo) iq).getAction())));
            assertFalse(requests.stream().anyMatch(iq -> "CallCancel".equals(((BaseRtcInfo) iq).getAction())));
            assertTrue(live.isFinishing());
            XmppStandInHelper.await(() -> !VideoHistoryManager.instance.getHistory().isEmpty());
            assertEquals(1, VideoHistoryManager.instance.getHistory().get(0).getVideoType());
        } finally {
            ShadowChoreographer.setPaused(false);
            host.disconnect();
        }
    }

    /**
     * In a connected call the sticker panel holds the main info's stickers; one picked there reaches the host as a
     * sticker message that names its picture on the server.
     */
    @Test
    public void aStickerSentInAConnectedCallReachesThePeer() throws Exception {
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        signInAtTheStandIns();
        SessionManager.getInstance().refreshMainInfo(null);
        XmppStandInHelper.await(() -> SessionManager.getInstance().getMainInfo() != null);
        BlockingQueue<IQ> requests = new LinkedBlockingQueue<>();
        XMPPTCPConnection host = XmppStandInHelper.peer(xmpp, "anchor_7", requests);
        BlockingQueue<Stanza> received = new LinkedBlockingQueue<>();
        host.addAsyncStanzaListener(received::add, StanzaTypeFilter.MESSAGE);
        try {
            MiLiveActivity live = connectedCall(host, requests);
            VideoChatFragment call = (VideoChatFragment) live.liveFragment;
            XmppStandInHelper.awaitOnTheClock(() -> call.presenter.sessionKey.getThread() != null);

            call.binding.bottomBar.ivSticker.performClick();
            RecyclerView stickers = call.binding.bottomBar.stickerView.binding.recyclerView;
            View decor = live.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            // the first entry is the panel's "none"; the next is the main info's first sticker
            XmppStandInHelper.awaitOnTheClock(() -> stickers.findViewHolderForAdapterPosition(1) != null);
            stickers.findViewHolderForAdapterPosition(1).itemView.performClick();

            XmppStandInHelper.awaitOnTheClock(() -> !received.isEmpty());
            StandardExtensionElement extras = received.poll().getExtension(XMPPDefines.Extras,
                    XMPPDefines.MessageNamespace);
            assertEquals("6", extras.getFirstElement(XMPPDefines.Type).getText());
            assertEquals("sticker_1", extras.getFirstElement("res-id").getText());
            String picture = extras.getFirstElement("sticker-url").getText();
            assertEquals(api.baseUri() + "material/sticker_1.png", picture);
            assertNotNull(ImageIO.read(new URL(picture)));
        } finally {
            ShadowChoreographer.setPaused(false);
            host.disconnect();
        }
    }

    /**
     * The gift button opens the gift panel with the main info's gifts; a gift tapped there goes into the host's chat
     * thread and out to her as a gift message, which the server bills: the balance shown drops by its price.
     */
    @Test
    public void giftFromThePanelGoesIntoTheHostsThreadAndIsCharged() throws Exception {
        signInAtTheStandIns();
        xmpp.api = api;
        SessionManager.getInstance().refreshMainInfo(null); // the gift table and the account
        XmppStandInHelper.await(() -> SessionManager.getInstance().getMainInfo() != null);
        User known = DaoCore.getEntityForClass(User.class);
        known.setEntityID("anchor_7@example.org");
        DaoCore.createEntity(known);
        MiLiveActivity live = openCall();
        VideoChatFragment call = (VideoChatFragment) live.liveFragment;
        XmppStandInHelper.await(() -> call.presenter.sessionKey.getThread() != null);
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
        // The server bills the gift as it passes it on; the app's refresh after the send may come first, so the
        // balance is fetched again as the app does.
        XmppStandInHelper.await(() -> api.coins.get("u1@127.0.0.1") == 90);
        assertTrue(xmpp.received.stream().anyMatch(e -> e.startsWith("<message")
                && e.contains("anchor_7@example.org") && e.contains("<gift-id>rose</gift-id>")));
        SessionManager.getInstance().fetchAccountInfo(null);
        XmppStandInHelper.await(() -> AccountManager.getInstance().getGems() == 90);
        assertEquals(90, AccountManager.getInstance().getGems());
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

    /** The back key closes the call's open gift panel, and the call screen stays. */
    @Test
    public void backKeyClosesTheGiftPanel() throws Exception {
        MiLiveActivity live = openCall();
        VideoChatFragment call = (VideoChatFragment) live.liveFragment;
        call.binding.bottomBar.ivGift.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, call.binding.bottomBar.giftLayout.getVisibility());

        live.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, call.binding.bottomBar.giftLayout.getVisibility());
        assertFalse(live.isFinishing());
    }

    /** The hang-up button cancels the dial with the call service and closes the call screen. */
    @Test
    public void hangUpButtonCancelsTheDial() throws Exception {
        MiLiveActivity live = openCall();
        VideoChatFragment screen = (VideoChatFragment) live.liveFragment;
        BaseRtcInfo request = next("SessionRequest");
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' from='example.org' to='u1@example.org/android'>"
                + "<rtc xmlns='vshow:rtc' action='SessionRequest' sid='s1'/></iq>");
        XmppStandInHelper.await(() -> screen.call != null && "s1".equals(screen.call.getSid()));
        screen.binding.topBar.secondImage.performClick();
        assertEquals("s1", next("CallCancel").getSid());
        assertTrue(live.isFinishing());
    }

    /**
     * With too few coins for the host the screen opens the top-up sheet (during the offer's countdown); closed without
     * buying, the call screen ends.
     */
    @Test
    public void topUpSheetClosedWithoutBuyingEndsTheCallScreen() throws Exception {
        SessionManager.getInstance().updateAccountInfo(new VCProto.AccountInfo());
        RewardCountDownManager.getInstance().countDownSubscription = Disposables.empty();
        try {
            MiLiveActivity live = openCall("recharge");
            LiveRechargeDialogFragment sheet = (LiveRechargeDialogFragment) live.liveFragment
                    .getChildFragmentManager().findFragmentByTag("tag_video_chat");
            sheet.binding.icon.performClick();
            for (int i = 0; i < 40 && !live.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            assertTrue(live.isFinishing());
        } finally {
            RewardCountDownManager.getInstance().countDownSubscription = null;
            PaymentStatusNotifier.getInstance().status = 0;
        }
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
