/*
 * setUp signs user u1 in to the local XMPP and API servers, gives the account 100 coins and waits
 * until the app's balance shows them, then saves the flags and grants the audio/video permissions
 * the screens check for. The test walks from the home screen's video tab to a host card, dials the
 * host through a scripted XMPP peer, lets the billed balance end the call by countdown, and reads
 * the call back from the video history screen. Choreographer frames stay paused while the call
 * screen is up and are resumed afterwards. tearDown resumes them too, disconnects the peer and
 * clears the session.
 */
package app.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.AccountManager;
import app.billing.gems.SessionManager;
import app.camera.filter.CallState;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.MainBottomNavBinding;
import app.friends.ContactHistoryLoader;
import app.videocall.ui.VideoChatFragment;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.messages.VideoHistoryActivity;
import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;
import com.live.veegopro.chat.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.packet.IQ;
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

import video.history.ui.VideoHistoryItem;
import video.history.ui.VideoHistoryViewHolder;

/**
 * The goddess wall (home "video" tab) lists the hosts of the API's answer; a tap on a card calls the host, and the
 * call's history row names her.
 */
@RunWith(RobolectricTestRunner.class)
public class GoddessWallTest {
    private ApiStandInServer server;
    private XmppStandInServer xmpp;
    /**
     * The host's own XMPP connection, created only once the test knows the host's jid, which is
     * why tearDown checks it for null.
     */
    private XMPPTCPConnection host;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        xmpp = new XmppStandInServer();
        // Links the XMPP server to the API server, so the two share account data such as the
        // host's vCard that the history row later shows.
        xmpp.api = server;
        // Signs u1 in to the XMPP server, under the same jid and token that are put in the session
        // and at the API server below.
        xmpp.signIn("u1");
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        // The API server learns the same jid and token that the session holds, so the app's
        // requests made as u1 are accepted.
        server.users.put(user.jid, user.vcToken);
        server.coins.put(user.jid, 100L);
        // Clears the cached main info and fetches it again from the server, which loads the 100
        // coins. The wait that follows makes sure the balance is known before any screen reads it.
        SessionManager.getInstance().updateMainInfo(null);
        SessionManager.getInstance().refreshMainInfo(null);
        XmppStandInHelper.await(() -> AccountManager.getInstance().getGems() == 100);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        AppConfig.getInstance().saveBoolean("enable_match", true);
        AppConfig.getInstance().saveBoolean("enable_discover", true);
        Application app = RuntimeEnvironment.getApplication();
        // The call screen needs the audio and video permissions. Granting them up front lets it
        // dial without asking.
        shadowOf(app).grantPermissions(PermissionConstants.PERMS_AV);
    }

    @After
    public void tearDown() throws Exception {
        // Paused frames are a static Robolectric setting, so this resets it even if the test
        // failed while the frames were paused.
        ShadowChoreographer.setPaused(false);
        if (host != null) {
            host.disconnect();
        }
        xmpp.stop();
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        SessionManager.getInstance().updateAccountInfo(null);
    }

    /**
     * The wall lists the hosts of the API's answer; a tap on a card calls the host, who answers. The call lasts what
     * the balance pays (100 coins at 60 a minute: one minute, counted down, then hung up).
     */
    @Test
    public void wallListsTheHostsAndACardCallsOneForWhatTheBalancePays() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((MainBottomNavBinding) home.binding).bottomNavigation.setSelectedItemId(R.id.menu_item_video);
        shadowOf(Looper.getMainLooper()).idle();
        GoddessPagerFragment pager = (GoddessPagerFragment) home.getSupportFragmentManager()
                .findFragmentByTag(GoddessPagerFragment.class.getName());
        assertNotNull(pager);
        // The list shown is the fragment for the pager's current page. Its language is part of
        // each host's jid and name.
        GoddessListFragment list = pager.fragments.get(pager.binding.viewPager.getCurrentItem());
        XmppStandInHelper.await(list::hasData);
        assertTrue(server.calls.contains("get_goddess_list"));
        // The adapter's data holds the six hosts from the server's get_goddess_list answer, in
        // order.
        List<GoddessItem> items = (List<GoddessItem>) list.binding.recyclerView.getAdapter().data;
        assertEquals(6, items.size());
        GoddessItem first = items.get(0);
        assertTrue(first.jid.startsWith("anchor_" + list.language + "_1@"));
        assertEquals(60, first.price);
        BlockingQueue<IQ> requests = new LinkedBlockingQueue<>();
        // Connects as the first host, with the localpart cut off at '@'. Every IQ the host
        // receives lands in the requests queue for the test to read.
        host = XmppStandInHelper.peer(xmpp, first.jid.substring(0, first.jid.indexOf('@')), requests);

        RecyclerView cards = list.binding.recyclerView.getRecyclerView();
        // The RecyclerView creates view holders only after a measure and layout pass. Without it,
        // findViewHolderForAdapterPosition(0) would return null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The application collects the started intents. Intents for other screens are skipped
        // until the one for MiLiveActivity comes up.
        Intent dial = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (dial != null && !MiLiveActivity.class.getName().equals(dial.getComponent().getClassName())) {
            dial = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(dial);
        assertEquals(first.jid, dial.getStringExtra("EXTRA_CONTACT"));
        assertEquals("goddess_wall", dial.getStringExtra("source_type"));
        // The card passes the host's price of 60 to the call screen, which figures the call's
        // length from it.
        assertEquals(60, dial.getIntExtra("extra_prices", 0));

        // From here frames come only as the clock moves: the call screen animates while the call lasts, which
        // an idling looper would run without end.
        ShadowChoreographer.setPaused(true);
        MiLiveActivity live = Robolectric.buildActivity(MiLiveActivity.class, dial).setup().get();
        VideoChatFragment call = (VideoChatFragment) live.liveFragment;
        // the screen's intro animations run on the test clock, then it dials
        XmppStandInHelper.awaitOnTheClock(() -> !requests.isEmpty());
        // The first IQ the host gets is the CallIn offer, whose caller parameter is u1's jid.
        BaseRtcInfo callIn = (BaseRtcInfo) requests.poll();
        assertEquals("CallIn", callIn.getAction());
        assertEquals("u1@127.0.0.1", callIn.getParam("caller"));
        // The scripted peer accepts the offer under the call's sid, which moves the call into
        // CONVERSATION.
        new RtcPeer(host, callIn.getSid(), requests).accept();
        XmppStandInHelper.awaitOnTheClock(() -> call.callState.getValue() == CallState.CONVERSATION);
        // 100 coins at 60 a minute buy one whole minute (100 / 60 = 1), so the hint reads one
        // minute left.
        assertEquals(call.getString(R.string.video_chat_minutes_left, 1), call.binding.hintText.getText().toString());
        assertEquals(View.VISIBLE, call.binding.hintText.getVisibility());
        // the hint lies under the call's panels, so the open gift panel covers it
        ViewGroup content = call.binding.contentLayout;
        // A lower child index means the hint's container is drawn before the bottom bar, so the
        // bar lies over it.
        assertTrue(content.indexOfChild((View) call.binding.hintText.getParent()) < content.indexOfChild(call.binding.bottomBar.getRoot()));
        assertEquals(View.VISIBLE, call.binding.countDownView.getVisibility());

        // the back end bills the first minute and the app's balance follows: it pays no second minute, so the
        // countdown ends the call
        server.billCall("u1@127.0.0.1", first.jid, 1, 60);
        SessionManager.getInstance().fetchAccountInfo(null);
        XmppStandInHelper.awaitOnTheClock(() -> AccountManager.getInstance().getGems() == 40);
        assertEquals(40, AccountManager.getInstance().getGems());
        // Moves the main looper's clock on by a minute, which runs out the countdown: 40 coins
        // cannot pay another minute at 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        XmppStandInHelper.awaitOnTheClock(() -> requests.stream().anyMatch(iq -> "RtcTerminate".equals(((BaseRtcInfo) iq).getAction())));
        assertTrue(requests.stream().anyMatch(iq -> "RtcTerminate".equals(((BaseRtcInfo) iq).getAction())));
        // The end of the call is recorded with the reason count_down_finish, meaning the countdown
        // ended it rather than either side hanging up.
        assertEquals("count_down_finish", call.eventParams.get("error_reason"));
        assertTrue(live.isFinishing());

        // the call's row in the video history names the host, as her vCard at the XMPP server does
        ShadowChoreographer.setPaused(false);
        // Runs one frame's worth of time, so the work held back while frames were paused completes
        // before the history screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        // Reloads the contact history, so the finished call is there when the history screen reads
        // it.
        ContactHistoryLoader.getInstance().load();
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        MiVideoHistoryFragment[] videoTab = new MiVideoHistoryFragment[1];
        // Searches the child fragments of every top-level fragment for the video tab, the one
        // whose EXTRA_IS_MATCH argument is false, and waits until its list has data.
        XmppStandInHelper.await(() -> {
            for (Fragment host : history.getSupportFragmentManager().getFragments()) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    videoTab[0] = tab instanceof MiVideoHistoryFragment && !tab.getArguments().getBoolean("EXTRA_IS_MATCH")
                            ? (MiVideoHistoryFragment) tab : videoTab[0];
                }
            }
            return videoTab[0] != null && videoTab[0].binding != null
                    && videoTab[0].binding.visitorRecycler.getAdapter() != null
                    && !videoTab[0].binding.visitorRecycler.getAdapter().data.isEmpty();
        });
        OneRecyclerView<?, ?> rows = videoTab[0].binding.visitorRecycler;
        // The row's location text is filled in after the row is shown, once the host's vCard
        // arrives, so the test waits for it to be non-empty.
        XmppStandInHelper.await(() -> rows.getRecyclerView().findViewHolderForAdapterPosition(0) != null
                && ((VideoHistoryViewHolder) rows.getRecyclerView().findViewHolderForAdapterPosition(0)).binding
                .locationText.length() > 0);
        assertEquals(first.jid, ((VideoHistoryItem) rows.getAdapter().data.get(0)).info.getJId());
        // The row shows the host's vCard name, "Host 1" followed by the list's language in
        // brackets.
        assertEquals("Host 1 (" + list.language + ")", ((VideoHistoryViewHolder) rows.getRecyclerView()
                .findViewHolderForAdapterPosition(0)).binding.locationText.getText().toString());
    }
}
