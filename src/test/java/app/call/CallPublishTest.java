/*
 * Runs the shared VideoCallManager instance against a call session built by CallSignalingTest over
 * loopback channels. The first test starts the remote session, then installs the caller's
 * CallManager as the manager's session using the manager's remote view. It invites the callee,
 * waits for the publish request, calls startStream, and waits for a successful publish and an
 * established call. release must then clear both the session and the view. tearDown releases the
 * singleton after each test, so nothing carries into the next one.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.camera.filter.VideoCallManager;

/**
 * The call screen's side of a connected call, through VideoCallManager: the session gets its remote view, the
 * local stream is published when the call asks for it, and the call is established once the remote stream has
 * come too; hanging up drops the session and the remote view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallPublishTest {

    /**
     * Adds latches for the publish result and for establishment. Success is stored before the
     * count-down, so the test reads it safely once await returns.
     */
    static class PublishEvents extends CallSignalingTest.Events {
        final CountDownLatch published = new CountDownLatch(1);
        final CountDownLatch established = new CountDownLatch(1);
        boolean publishedOk;

        @Override
        public void onPublishResult(boolean success, String error) {
            publishedOk = success;
            published.countDown();
        }

        @Override
        public void onCallEstablished() {
            // Keeps the base class's record of the event.
            super.onCallEstablished();
            established.countDown();
        }
    }

    @After
    public void tearDown() {
        VideoCallManager.instance.release();
    }

    @Test
    public void publishedStreamEstablishesTheCallAndReleaseEndsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VideoCallManager manager = VideoCallManager.instance;
        manager.startRemoteSession();
        assertNotNull(manager.remoteView);
        assertSame(manager.remoteView, manager.session.remoteView);

        CallSignalingTest.Loopback callerChannel = new CallSignalingTest.Loopback("caller");
        CallSignalingTest.Loopback calleeChannel = new CallSignalingTest.Loopback("callee");
        callerChannel.peer = calleeChannel;
        calleeChannel.peer = callerChannel;
        PublishEvents events = new PublishEvents();
        CallManager caller = CallSignalingTest.session(context, callerChannel, events);
        // Links the caller to the manager's remote view and makes it the manager's session, so
        // startStream publishes on this call.
        caller.remoteView = manager.remoteView;
        manager.session = caller;
        CallSignalingTest.session(context, calleeChannel, new CallSignalingTest.Events());

        assertTrue(caller.invite("callee"));
        assertTrue(events.publish.await(5, TimeUnit.SECONDS));
        // Called only after the call has asked to publish.
        manager.startStream();

        assertTrue(events.published.await(5, TimeUnit.SECONDS));
        assertTrue(events.publishedOk);
        assertTrue(events.established.await(5, TimeUnit.SECONDS));
        assertEquals(CallManager.CallState.CHATING, caller.state);
        assertNotNull(caller.session.localStream);

        manager.release();
        assertNull(manager.session);
        assertNull(manager.remoteView);
    }

    @Test
    public void streamWithoutSessionPublishesNothing() {
        VideoCallManager manager = VideoCallManager.instance;
        manager.release();
        manager.startStream();
        // Without a session, startStream must not create one.
        assertNull(manager.session);
    }
}
