/*
 * Runs one scheduled task on a single background thread, which sends an XMPP ping to the
 * anchor-list service once a minute. enableBeat on the shared instance turns it on and off. The
 * beat field holds the running schedule and is only read or changed under the instance lock.
 */
package co.weldania.xmpp;

import android.text.TextUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jxmpp.jid.impl.JidCreate;

/**
 * While an anchor is online or busy, pings the anchor-list service every minute so that it keeps the anchor
 * listed; an offline anchor stops it.
 */
public class AnchorOnlineHeartBeat {

    static final long PERIOD_SECONDS = 60;

    private static final AnchorOnlineHeartBeat instance = new AnchorOnlineHeartBeat();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> beat;

    public static AnchorOnlineHeartBeat share() {
        return instance;
    }

    /**
     * Enabling twice keeps a single schedule, and disabling when nothing runs does nothing.
     */
    public synchronized void enableBeat(boolean enable) {
        if (!enable) {
            if (beat != null) {
                // cancel(false) lets a ping that is already in progress finish.
                beat.cancel(false);
                beat = null;
            }
        } else if (beat == null) {
            // An initial delay of 0 sends the first ping at once, then one every 60 seconds.
            beat = executor.scheduleAtFixedRate(this::beat, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public synchronized boolean isBeating() {
        return beat != null;
    }

    private void beat() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        String service = XMPPManager.shared().getAnchorListServiceName();
        // A tick is skipped when there is no authenticated connection or no service name, and the
        // schedule keeps running.
        if (connection == null || !connection.isAuthenticated() || TextUtils.isEmpty(service)) {
            return;
        }
        // Catching here matters: a scheduleAtFixedRate task that throws gets no further runs,
        // which would stop the heartbeat.
        try {
            connection.sendStanza(new Ping(JidCreate.from(service)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
