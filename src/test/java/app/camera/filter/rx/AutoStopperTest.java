package app.camera.filter.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;
import vision.face.FaceInfo;

/**
 * A host's call watched for the host's face: frames without a face for the timeout end the call with the
 * RTC service; a call whose watch was paused, or that never saw a detected frame, is left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoStopperTest {
    private FakeXMPPConnection connection;

    @Before
    public void setUp() throws Exception {
        XMPPManager.init();
        XMPPCallManager.shared().init(RuntimeEnvironment.getApplication());
        connection = new FakeXMPPConnection().install();
    }

    /** Lets the watch tick on the main thread until something is sent (or about a minute passes). */
    private void awaitSent() throws InterruptedException {
        for (int i = 0; i < 3000 && connection.sent.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void framesWithoutAFaceEndTheCall() throws Exception {
        AutoStopper stopper = new AutoStopper();
        stopper.timeoutSeconds = 0;
        stopper.start("anchor_1@example.org", "s9");
        stopper.handle.onResult(null, Collections.<FaceInfo>emptyList(), null);
        awaitSent();

        BaseRtcInfo terminate = connection.next(BaseRtcInfo.class);
        assertEquals("RtcTerminate", terminate.getAction());
        assertEquals("s9", terminate.getSid());
        assertNull(stopper.ticker);
    }

    @Test
    public void pausedOrUndetectedWatchLeavesTheCall() throws Exception {
        AutoStopper undetected = new AutoStopper();
        undetected.timeoutSeconds = 0;
        undetected.start("anchor_1@example.org", "s10");

        AutoStopper paused = new AutoStopper();
        paused.timeoutSeconds = 0;
        paused.start("anchor_1@example.org", "s11");
        paused.pause();
        paused.handle.onResult(null, Collections.<FaceInfo>emptyList(), null);

        // no watch ticks, so nothing can end either call
        assertNull(undetected.ticker);
        assertNull(paused.ticker);
        assertTrue(connection.sent.isEmpty());
    }
}
