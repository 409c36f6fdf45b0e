/*
 * Drives app components that react to FCM events, network changes and a picker tap, under
 * Robolectric with the app's real singletons. deliver passes an intent through FCM's own dispatch,
 * which only asks for services to start. runStartedServices then creates and starts each service
 * that was asked for. The tests call it inside their await conditions, so services started along
 * the way run on a later poll. Session, XMPP, config and notifier state is process-wide, so each
 * test first sets the parts it reads and then puts back what it changed, in its finally block or
 * in tearDown.
 */
package com.galtavik.happy.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.billing.gems.SessionManager;
import app.chat.PushNotifier;
import app.chat.model.ChatSession;
import app.config.AppConfig;
import app.databinding.BaseAnchorCardBinding;
import app.videocall.ui.CloudAnchorsDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import garrimex.GarriMexHelper;

import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * FCM's data message signs the user in to XMPP; its new token is saved, reaches the help chat and is uploaded to the
 * push service (both through the services the manifest declares); the XMPP network receiver reconnects a dropped
 * connection when the network comes back; a tap in the cloud anchors picker calls that anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServicesTest.ShadowInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class ServicesTest {

    /** Stands in for Firebase's instance id, which answers the given token. */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowInstanceId {
        static String token;

        /**
         * Each call answers a new FirebaseInstanceId made by Robolectric, instead of running the
         * real lookup.
         */
        @Implementation
        protected static FirebaseInstanceId getInstance() {
            return Shadow.newInstanceOf(FirebaseInstanceId.class);
        }

        @Implementation
        protected String getToken() {
            return token;
        }
    }

    /**
     * Runs after every test. The token test registers the key listener and the network test
     * switches reconnection on for the shared manager; both are undone here, whether or not the
     * finished test touched them.
     */
    @After
    public void tearDown() {
        AppConfig.getInstance().unregisterKeyListener(GarriMexHelper.fcmTokenListener);
        XMPPReconnectionManager.share().setEnableReconnect(false);
        XMPPReconnectionManager.share().setDone(true);
    }

    /** Hands an event to FCM's own dispatch as its receiver does (high priority: started, not bound). */
    private static void deliver(Intent event) {
        // addFlags changes the caller's intent and returns it, so the intent the test built
        // carries the flag as well.
        new FcmBroadcastProcessor(RuntimeEnvironment.getApplication())
                .process(event.addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
    }

    /** Runs the services the app was asked to start, as Android does (Robolectric only records the start). */
    private static boolean runStartedServices() {
        // Polls the application's queue of start requests until it is empty. A service that asks
        // for another while it runs adds to the same queue, so that one is run in this same call
        // too.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                // The start intent's component names the service class; a class that is not on the
                // classpath fails the test through the AssertionError below.
                Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                // Each start gets a freshly built service instance, which is created and then
                // given one start command with no flags and start id 1.
                Robolectric.buildService(service, started).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Always true, so the call can lead an && chain in an await condition and run new starts
        // on every poll.
        return true;
    }

    @Test
    public void dataMessageSignsTheUserInToXmpp() throws Exception {
        // The API server gets the app's API calls once its base URI is set under the property
        // below; the finally block clears the property again.
        ApiStandInServer server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // The session user whose jid the sign-in ends up with, as the assertion on the
        // connection's bare jid checks.
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = "u1@127.0.0.1";
        user.vcToken = "token";
        SessionManager.getInstance().updateUserInfo(user);
        XMPPManager.shared().logout(); // offline: the message has to sign the user in
        // Cleared so that the await below passes only once the message has made a new notifier.
        PushNotifier.instance = null;
        XmppStandInServer xmpp = new XmppStandInServer();
        try {
            // The FCM receive action with a notify_sid extra, which the app stores in
            // MiApp.notifySid, as asserted below.
            deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notify_sid", "s1"));
            // The sign-in it starts ends when its callback clears the notifier's connecting flag.
            XmppStandInHelper.await(() -> runStartedServices() && PushNotifier.instance != null
                    && XMPPManager.shared().getConnection() != null && !PushNotifier.instance.connecting.get());

            assertTrue(XMPPManager.shared().getConnection().isAuthenticated());
            assertEquals("u1@127.0.0.1", XMPPManager.shared().getConnection().getUser().asBareJid().toString());
            assertEquals("s1", MiApp.notifySid);
        } finally {
            // Leaves the session logged out and stops both servers so a later test does not reach
            // them; clearing the property drops the base URI.
            SessionManager.getInstance().loggedIn.set(false);
            xmpp.stop();
            server.stop();
            System.clearProperty(CCApi.BASE_URI_PROPERTY);
        }
    }

    @Test
    public void newTokenIsSavedAndUploadedToThePushService() throws Exception {
        // Registered before the token event so that saving the token can notify it; tearDown
        // unregisters it.
        AppConfig.getInstance().registerKeyListener(GarriMexHelper.fcmTokenListener);
        // The shadow answers the same token the event carries, so the app sees tok-1 whichever of
        // the two it reads.
        ShadowInstanceId.token = "tok-1";
        XmppStandInServer xmpp = new XmppStandInServer();
        try {
            // Signs u1 in on the XMPP server, so the enable request has a session to travel over.
            xmpp.signIn("u1");
            // The push service the login reply names, and the signed-in state its main-info callback leaves.
            VCProto.ComponentInfo services = new VCProto.ComponentInfo();
            services.pushDomain = "push.127.0.0.1";
            SessionManager.applyComponentInfo(services);
            SessionManager.getInstance().loggedIn.set(true);

            // The NEW_TOKEN action with the token under the "token" extra.
            deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));
            // Done once the server has received an enable element; each poll first runs any
            // services started since the last one.
            XmppStandInHelper.await(() -> runStartedServices() && enableIq(xmpp) != null);

            assertEquals("tok-1", AppConfig.getInstance().prefs.getString("fcm_push_token", ""));
            assertEquals("tok-1", ChatSession.getInstance().userInfo.fcmToken);
            String enable = enableIq(xmpp);
            // The element itself is the failure message; it must address the push domain set above
            // and carry the token.
            assertTrue(enable, enable.contains("jid='push.127.0.0.1'") && enable.contains("tok-1"));
        } finally {
            SessionManager.getInstance().loggedIn.set(false);
            xmpp.stop();
        }
    }

    /**
     * Answers the first received element containing "<enable ", or null while there is none; the
     * trailing space keeps an element such as "<enabled/>" from matching.
     */
    private static String enableIq(XmppStandInServer xmpp) {
        return xmpp.received.stream().filter(element -> element.contains("<enable ")).findFirst().orElse(null);
    }

    @Test
    public void networkBackReconnectsXmpp() throws Exception {
        // Cleared so that share() below hands this test a manager no earlier test has used.
        XMPPReconnectionManager.instance = null;
        XMPPReconnectionManager manager = XMPPReconnectionManager.share();
        // Starts disconnected and unauthenticated. Connecting and logging in only flip the two
        // flags, so the loop below can see when the reconnect has run both steps. install()
        // answers the connection itself, which the assignment needs.
        FakeXMPPConnection connection = new FakeXMPPConnection() {
            {
                connected = false;
                authenticated = false;
            }

            @Override
            public boolean isSecureConnection() {
                return true;
            }

            @Override
            protected void connectInternal() {
                connected = true;
            }

            @Override
            protected void loginInternal(String username, String password, Resourcepart resource) {
                authenticated = true;
            }
        }.install();
        // Switched on for this test only; tearDown turns it off again.
        manager.setEnableReconnect(true);

        // The connectivity broadcast that the network receiver listens for; no network state is
        // actually changed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits at most 600 rounds of 100 ms, about 60 seconds, idling the main looper each round
        // so that work posted to it runs; it leaves early once the fake connection is
        // authenticated.
        for (int i = 0; i < 600 && !connection.isAuthenticated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertTrue(connection.isConnected());
        assertTrue(connection.isAuthenticated());
    }

    @Test
    public void cloudAnchorTapCallsTheAnchor() throws Exception {
        ApiStandInServer server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        try {
            // XMPP is set up and given an installed fake connection before the dialog is shown.
            XMPPManager.init();
            new FakeXMPPConnection().install();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CloudAnchorsDialog dialog = new CloudAnchorsDialog();
            Bundle args = new Bundle();
            // One anchor jid under the key the dialog reads its list from; it becomes row 0.
            args.putStringArrayList("extra_cloud_anchors", new ArrayList<>(Arrays.asList("a1@example.org")));
            dialog.setArguments(args);
            dialog.show(host.getSupportFragmentManager(), CloudAnchorsDialog.TAG);
            // Runs the posted work that commits and shows the dialog.
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = dialog.binding.myRecycleView;
            // An exact 1080 by 800 measure and layout makes the RecyclerView create its rows;
            // before layout, findViewHolderForAdapterPosition answers null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 800);
            ((BindingViewHolder<BaseAnchorCardBinding>) list.findViewHolderForAdapterPosition(0)).binding.clickArea
                    .performClick();

            // The activity the tap started is read from the application's shadow.
            Intent call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MiLiveActivity.class.getName(), call.getComponent().getClassName());
            assertEquals("a1@example.org", call.getStringExtra("EXTRA_CONTACT"));
            assertEquals("cloud_anchor", call.getStringExtra("source"));
        } finally {
            server.stop();
            System.clearProperty(CCApi.BASE_URI_PROPERTY);
        }
    }
}
