/*
 * Checks the video history screen against call records written straight into VideoHistoryManager.
 * The video tab lists the stored calls newest first, leaves out a blocked user and a quick_match
 * call, and removing a row deletes its database record while the other records remain. setUp signs
 * in a user and installs a fake XMPP connection, through which block() answers the block request
 * with the server's result. A second test switches the default locale to Arabic and checks that
 * the right-to-left pager's first page is the match list its title names.
 */
package com.galtavik.happy.module.messages.videohistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.billing.gems.SessionManager;
import app.camera.filter.VideoHistoryManager;
import app.chat.ApiClient2;
import app.config.AppConfig;
import app.friends.ContactHistoryLoader;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.messages.VideoHistoryActivity;
import com.live.veegopro.chat.R;

import io.reactivex.observers.TestObserver;

import org.jivesoftware.smack.packet.IQ;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import video.history.ui.VideoHistoryItem;
import video.history.ui.VideoHistoryTabFragment;

/**
 * The video history screen lists the calls the local database holds, newest first and without blocked users, on
 * its video and match tabs; removing an entry drops its row and its database record.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryJobsTest {
    /**
     * Installed in setUp; block() reads the block request from it and feeds back the result.
     */
    private FakeXMPPConnection connection;

    @Before
    public void setUp() throws Exception {
        // Points API calls at port 1 on the loopback address, where nothing answers.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@example.org";
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        XMPPManager.init();
        connection = new FakeXMPPConnection().install();
    }

    @After
    public void tearDown() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Shared by both tests; polls the condition through the XMPP helper until it holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(done);
    }

    /**
     * Builds a one-minute record: start is in milliseconds and the end is start plus 60 000. For
     * example, call(jid, 1_000, "call") ends at 61 000. The source tells a plain call from a
     * quick_match one.
     */
    static VideoHistoryInfo call(String jid, long start, String source) {
        VideoHistoryInfo info = VideoHistoryInfo.Builder.newBuilder().withJId(jid).withUserId(1).withVideoType(1).build();
        info.setVideoStartTime(start);
        info.setVideoEndTime(start + 60_000);
        info.setSource(source);
        return info;
    }

    /** Blocks the user as the block option does: the XMPP server answers the block request. */
    void block(String jid) throws Exception {
        // test() subscribes at once, so the block IQ has been sent by the time next() reads it.
        TestObserver<Void> done = ApiClient2.getUserApi().blockUser(jid).test();
        IQ request = connection.next(IQ.class);
        // A result carrying the request's stanza id completes the call; with no answer, the
        // observer would wait out its 5 seconds and fail assertComplete.
        connection.receive("<iq type='result' id='" + request.getStanzaId() + "' to='u1@example.org/android'/>");
        done.await(5, TimeUnit.SECONDS);
        done.assertComplete();
    }

    @Test
    public void historyListsStoredCallsWithoutBlockedUsersAndRemovesAnEntry() throws Exception {
        // The block is in place before the records are saved and the history is loaded.
        block("blocked@example.org");
        // Start times 1 000, 5 000, 9 000 and 3 000: newest first puts new before old, while the 9
        // 000 call is blocked and the 3 000 call is quick_match, so neither reaches the video tab.
        VideoHistoryManager.instance.saveHistory(call("old@example.org", 1_000, "call"));
        VideoHistoryManager.instance.saveHistory(call("new@example.org", 5_000, "call"));
        VideoHistoryManager.instance.saveHistory(call("blocked@example.org", 9_000, "call"));
        VideoHistoryManager.instance.saveHistory(call("matched@example.org", 3_000, "quick_match"));
        // Waits until all four records can be read back.
        await(() -> VideoHistoryManager.instance.getHistory().size() == 4);
        // Loaded once signed in, as the login's main-info step does.
        ContactHistoryLoader.getInstance().load();

        VideoHistoryActivity screen = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        // Tabs sit in the child managers of the activity's fragments and are indexed by
        // EXTRA_IS_MATCH: 0 for video, 1 for match.
        MiVideoHistoryFragment[] tabs = new MiVideoHistoryFragment[2];
        await(() -> {
            for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof MiVideoHistoryFragment) {
                        tabs[f.getArguments().getBoolean("EXTRA_IS_MATCH") ? 1 : 0] = (MiVideoHistoryFragment) f;
                    }
                }
            }
            // Done once the video tab's adapter exists and holds rows.
            return tabs[0] != null && tabs[0].binding.visitorRecycler.getAdapter() != null
                    && !tabs[0].binding.visitorRecycler.getAdapter().data.isEmpty();
        });
        MiVideoHistoryFragment videoTab = tabs[0];
        assertEquals(2, videoTab.historyItems.size());
        await(() -> videoTab.binding.visitorRecycler.getAdapter().data.size() == 2);
        List<?> rows = videoTab.binding.visitorRecycler.getAdapter().data;
        assertEquals("new@example.org", ((VideoHistoryItem) rows.get(0)).info.getJId());
        assertEquals("old@example.org", ((VideoHistoryItem) rows.get(1)).info.getJId());

        VideoHistoryItem old = (VideoHistoryItem) rows.get(1);
        View row = videoTab.binding.visitorRecycler.getRecyclerView().findViewHolderForAdapterPosition(1).itemView;
        // The long-click opens a popup, and clicking the popup's root removes the entry.
        videoTab.onItemLongClick(old, row);
        videoTab.popupBinding.getRoot().performClick();
        await(() -> videoTab.binding.visitorRecycler.getAdapter().data.size() == 1);

        assertEquals(1, videoTab.binding.visitorRecycler.getAdapter().data.size());
        // The removed row's view stays enabled.
        assertTrue(row.isEnabled());
        // No record is left under the removed entry's id.
        assertNull(DaoCore.daoSession.getVideoHistoryInfoDao().load(old.info.getId()));
        List<String> left = new ArrayList<>();
        for (VideoHistoryInfo info : VideoHistoryManager.instance.getHistory()) {
            left.add(info.getJId());
        }
        // Of the four saved records three remain, the quick_match one among them.
        assertEquals(3, left.size());
        assertTrue(left.contains("matched@example.org"));
    }

    @Test
    public void rightToLeftTabsHoldTheListTheirTitlesName() throws Exception {
        Locale locale = Locale.getDefault();
        // Arabic is a right-to-left locale; the finally block restores the old default so that
        // later tests do not run in it.
        Locale.setDefault(new Locale("ar"));
        try {
            VideoHistoryActivity screen = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
            VideoHistoryTabFragment[] host = new VideoHistoryTabFragment[1];
            await(() -> {
                host[0] = (VideoHistoryTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // Done once the host fragment, its binding and the pager's adapter all exist.
                return host[0] != null && host[0].binding != null && host[0].binding.viewPager.getAdapter() != null;
            });
            FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) host[0].binding.viewPager.getAdapter();
            // In this locale page 0 is titled history_match and holds the match list.
            assertEquals(screen.getString(R.string.history_match), pages.getPageTitle(0).toString());
            assertTrue(pages.getItem(0).getArguments().getBoolean("EXTRA_IS_MATCH"));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
