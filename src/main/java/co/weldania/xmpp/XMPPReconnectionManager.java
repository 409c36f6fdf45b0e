/*
 * Keeps a single Smack XMPP connection coming back after it drops, on a background thread with
 * stepped waits between tries. The eagerly built singleton registers a connectivity receiver in
 * its constructor; when a network becomes available, or forceDoReconnect or serviceDoReconnect is
 * called, reconnect starts the retry runnable unless a thread from it is still alive. The loop
 * runs while a connection exists, reconnection is enabled, done is false and the connection is not
 * both connected and authenticated. Each pass waits, connects and logs in, and tells
 * ReconnectionListeners. After a failure it asks XMPPManager for a fresh connection. The attempts
 * and remainingSeconds fields are shared between the loop and callers on other threads.
 */
package co.weldania.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.chat.ApiClient2;

import app.chat2.ServiceConfig;
import app.chat.event.ChatEvent;
import app.chat.event.ChatEventType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.sasl.packet.SaslStreamElements;
import org.jivesoftware.smack.util.Async;

public class XMPPReconnectionManager {
    /**
     * Created when the class loads; share() only builds a new one if something has set this field
     * to null.
     */
    public static XMPPReconnectionManager instance = new XMPPReconnectionManager();

    /**
     * Last thread started by reconnect(); its isAlive() check stops a second loop from being
     * started while one runs.
     */
    private Thread reconnectionThread;

    /**
     * nextInt(2) yields 0 or 1, so this is 1 or 2, fixed for the manager's life and scaling every
     * delay step.
     */
    private final int randomBase = new Random().nextInt(2) + 1;

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!enableReconnect) {
                return;
            }

            // Reads the context held by ServiceConfig, not the one passed to onReceive.
            ConnectivityManager ccm = (ConnectivityManager) ServiceConfig.instance.contextRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo anetworkInfo = ccm.getActiveNetworkInfo();
            if (anetworkInfo != null && anetworkInfo.isAvailable()) {
                // Zeroing both makes a running wait end within a second and restarts the delays at
                // their shortest step.
                remainingSeconds = 0;
                attempts = 0;
                reconnect();
            }
        }

    }

    /**
     * True only for an active network that is connected or connecting; a null context or a missing
     * ConnectivityManager gives false.
     */
    public static boolean checkConnectivity(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private NetworkReceiver networkReceiver;

    private void configConnectionReceiver() {
        if (this.networkReceiver == null) {
            this.networkReceiver = new NetworkReceiver();
        }
        // Runs from the constructor, so ServiceConfig's context must already be set when the
        // singleton is first built.
        ServiceConfig.instance.contextRef.get().registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Seconds left in the current wait; volatile so a zero written by another thread ends the
     * sleep loop early.
     */
    private volatile int remainingSeconds = 0;

    private boolean showToast = false;

    /**
     * Reads Smack's private connectionListeners set by reflection; a null connection or a failed
     * lookup returns an empty set, so no listener is told anything.
     */
    private Set<ConnectionListener> getConnectionListeners(AbstractXMPPConnection connection) {
        Field confField;
        Set<ConnectionListener> listeners = new CopyOnWriteArraySet<ConnectionListener>();
        if (connection!=null) {
            try {
                confField = AbstractXMPPConnection.class.getDeclaredField("connectionListeners");
                confField.setAccessible(true);
                listeners = (Set<ConnectionListener>) confField.get(connection);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return listeners;
    }
    /**
     * Tries since the last success or reset; timeDelay increments it and picks the wait from it.
     */
    private volatile int attempts = 0;

    /**
     * Failed logins in a row; incremented before login() and cleared only when login() returns or
     * reconnection is re-enabled.
     */
    private int loginReconnectCount = 0;
    private boolean enableReconnect = false;
    public boolean done = false;

    /**
     * Thread to handle reconnection process.
     */
    private final Runnable reconnectionRunnable = new Thread() {
        /**
         * Returns the number of seconds until the next reconnection attempt.
         *
         * @return the number of seconds until the next reconnection attempt.
         */
        private int timeDelay() {
            // Example with randomBase 2: tries 1 to 7 wait 2 seconds, tries 8 to 13 wait 20, and
            // from try 14 each waits 180.
            attempts++;

            if (attempts > 13) {
                return randomBase * 10 * 9; // 90 or 180 seconds
            }

            if (attempts > 7) {
               return randomBase * 10; // 10 or 20 seconds
            }

            return randomBase;
        }

        public void run() {
            // Keep trying as long as a reconnection is possible and the network is available.

            while (isReconnectionPossible()) {
                // With no network the thread ends; the connectivity receiver starts a new one when
                // a network returns.
                if (!checkConnectivity(ServiceConfig.instance.contextRef.get())) {
                    return;
                }
                // Find how much time we should wait until the next reconnection
                remainingSeconds = timeDelay();
                // Sleep until we're ready for the next reconnection attempt.
                while (isReconnectionPossible() && remainingSeconds > 0) {
                    try {
                        Thread.sleep(1000);
                        remainingSeconds--;
                    } catch (InterruptedException e1) {
                        String message = "waiting for reconnection interrupted:" + e1;

                        // An interrupt cuts the wait short and goes straight on to the attempt.
                        break;
                    }
                }
                // Only connect when not connected and only login when not authenticated.

                final AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
                // Checked again because the wait may have lasted seconds, during which the
                // connection could be replaced, restored or disabled.
                if (connection == null || !isReconnectionPossible()) {
                    return;
                }

                for (ConnectionListener listener : getConnectionListeners(connection)) {
                    if (listener instanceof ReconnectionListener) {
                        ((ReconnectionListener) listener).reconnectingIn(0);
                    }
                }

                try {
                    // Connects only when not connected; a connection that is connected but not
                    // authenticated goes straight to login.
                    if (isConnectionPossible()) {
                        try {
                            connection.connect();
                        } catch (SmackException.AlreadyConnectedException alreadyConnected) {
                            String message = "Connection was already connected on reconnection attempt"
                                    + alreadyConnected;
                        }
                    }
                    if (!connection.isAuthenticated()) {
                        loginReconnectCount++;
                        connection.login();
                        loginReconnectCount = 0;
                    }
                    // Only reached when connect and login did not throw, so the next outage starts
                    // again at the short delays.
                    attempts = 0;
                } catch (SmackException.AlreadyLoggedInException alreadyLoggedIn) {
                    String message = "Reconnection not required, was already logged in"
                            + alreadyLoggedIn;
                    // Nothing to be done, Smack is happy and is already authenticated

                } catch (Exception e) {
                    String message = "logged in or reconnect error:" + e;
                    // Only these exception types are reported to listeners; any exception still
                    // falls through to opening a new connection below.
                    if (e instanceof SmackException || e instanceof IOException
                            || e instanceof XMPPException
                            || e instanceof InterruptedException) {
                        for (ConnectionListener listener : getConnectionListeners(connection)) {
                            if (listener instanceof ReconnectionListener) {
                                ((ReconnectionListener) listener).reconnectionFailed(e);
                            }
                        }
                    }
                    //如果多次重新登录均未授权, 发送 ReconnectNotAuthorized 事件并停止重连
                    if (e instanceof SASLErrorException) {
                        SaslStreamElements.SASLFailure failure = ((SASLErrorException) e).getSASLFailure();
                        if (failure != null) {
                            if(failure.getSASLError() == SASLError.not_authorized &&
                                failure.toString().contains("Invalid username or password")) {
                                // Because the counter rises before each login and is cleared only
                                // by success, the second failed login in a row with this SASL
                                // reason ends the thread after posting the event.
                                if (loginReconnectCount >= 2) {
                                    ApiClient2.events().source().onNext(new ChatEvent(ChatEventType.ReconnectNotAuthorized));
                                    return;
                                }
                            }
                        }
                    }
                    // Hands the same username, password and service domain to XMPPManager; the
                    // next pass then works on whatever connection getConnection() returns.
                    XMPPManager.shared().reconnectOpenNewConnection(connection.getConfiguration().getUsername().toString(), connection.getConfiguration().getPassword(),connection.getConfiguration().getXMPPServiceDomain().toString());
                }
            }
        }
    };


    private XMPPReconnectionManager() {
        this.configConnectionReceiver();
    }

    public static XMPPReconnectionManager share() {
        if (XMPPReconnectionManager.instance == null) {
            XMPPReconnectionManager.instance  = new XMPPReconnectionManager();
        }
        return XMPPReconnectionManager.instance;
    }

    public boolean isEnableReconnect() {
        return enableReconnect;
    }

    /**
     * Changing the flag also clears the failed-login count, so a new run gets its full two tries
     * before ReconnectNotAuthorized.
     */
    public void setEnableReconnect(boolean enableReconnect) {
        this.enableReconnect = enableReconnect;
        this.loginReconnectCount = 0;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    private boolean isConnectionPossible() {
        final AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) return false;
        // Narrower than isReconnectionPossible: it asks only whether a socket connect is needed,
        // not whether login is.
        return !this.done && !connection.isConnected() && this.enableReconnect;
    }

    private boolean isReconnectionPossible() {
        final AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) return false;
        // True while the connection is either disconnected or unauthenticated, reconnection is
        // enabled and done is false.
        return !this.done && (!connection.isConnected() || !connection.isAuthenticated()) && this.enableReconnect;
    }

    /**
     * Starts the reconnection thread if reconnection is enabled, a connection exists
     * and no reconnection thread is currently running.
     */
    public synchronized void reconnect() {
        if (!this.enableReconnect) {
            return;
        }

        final XMPPConnection connection = XMPPManager.shared().getConnection();

        if (connection == null) {
            return;
        }

        // Since there is no thread running, creates a new one to attempt
        // the reconnection.
        if (!(reconnectionThread != null && reconnectionThread.isAlive())) {
            // synchronized on the method means two callers can't both see no live thread and start
            // two loops.
            this.reconnectionThread = Async
                    .go(this.reconnectionRunnable, "XMPP Reconnection Manager" + " (" +
                            connection.getConnectionCounter() + ")");
        }
    }

    /**
     * Reconnects without resetting the attempt count and without showing a toast.
     */
    public void serviceDoReconnect() {
        // Cuts any running wait short but keeps attempts, so the current delay step is kept.
        remainingSeconds = 0;
        showToast = false;
        reconnect();
    }

    public void forceDoReconnect() {
        remainingSeconds = 0;
        attempts = 0;
        // Unlike serviceDoReconnect, this also restarts the delay steps from the first.
        showToast = true;
        reconnect();
    }
    public void setDone(boolean done_) {
        // Setting true makes both possibility checks false, so the loop stops at its next check.
        done = done_;
    }
}
