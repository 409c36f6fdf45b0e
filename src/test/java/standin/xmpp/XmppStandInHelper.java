package standin.xmpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * The test side of the XMPP stand-in: waits, with the app's main looper running, for the exchanges with servers; and
 * connects the other user of a two-user run.
 */
public final class XmppStandInHelper {
    private XmppStandInHelper() {
    }

    /**
     * Runs the app's main looper until done holds: its exchanges with servers are async. The bound (about a minute)
     * is only there so that a broken job fails instead of hanging; a slow machine still gets there.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * As await, with the app's clock moving 100 ms a step: for waits that need the app's timers or, while the
     * choreographer is paused, its frames.
     */
    public static void awaitOnTheClock(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /**
     * Signs user@127.0.0.1/phone in to the stand-in with Smack; the call and match requests the services send it are
     * answered and kept in requests.
     */
    public static XMPPTCPConnection peer(XmppStandInServer server, String user, BlockingQueue<IQ> requests)
            throws Exception {
        XMPPTCPConnection peer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(user, "token").setXmppDomain("127.0.0.1").setResource("phone")
                .setHostAddress(InetAddress.getLoopbackAddress()).setPort(server.port())
                .setSecurityMode(SecurityMode.disabled).build());
        for (String[] request : new String[][] {{"rtc", "vshow:rtc"}, {"match", "vshow:veegomatch"}}) {
            peer.registerIQRequestHandler(new AbstractIqRequestHandler(request[0], request[1], IQ.Type.set,
                    IQRequestHandler.Mode.sync) {
                @Override
                public IQ handleIQRequest(IQ iq) {
                    requests.add(iq);
                    return IQ.createResultIQ(iq);
                }
            });
        }
        peer.connect().login();
        return peer;
    }
}
