package com.galtavik.happy.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.chat.model.ChatSession;
import app.config.AppConfig;
import app.databinding.BaseAnchorCardBinding;
import app.videocall.ui.CloudAnchorsDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.google.firebase.iid.FirebaseInstanceId;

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

/**
 * A refreshed FCM token is saved and reaches the help chat; the XMPP network receiver reconnects a dropped
 * connection when the network comes back; a tap in the cloud anchors picker calls that anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServicesTest.ShadowInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public class ServicesTest {

    /** Stands in for Firebase's instance id, which answers the given token. */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowInstanceId {
        static String token;

        @Implementation
        protected static FirebaseInstanceId getInstance() {
            return Shadow.newInstanceOf(FirebaseInstanceId.class);
        }

        @Implementation
        protected String getToken() {
            return token;
        }
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().unregisterKeyListener(GarriMexHelper.fcmTokenListener);
        XMPPReconnectionManager.share().setEnableReconnect(false);
        XMPPReconnectionManager.share().setDone(true);
        XMPPReconnectionManager.instance = null;
    }

    @Test
    public void refreshedTokenIsSavedAndHandedToHelpChat() {
        AppConfig.getInstance().registerKeyListener(GarriMexHelper.fcmTokenListener);
        ShadowInstanceId.token = "tok-1";

        Robolectric.buildService(MiInstanceIdService.class).create().get().onTokenRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tok-1", AppConfig.getInstance().prefs.getString("fcm_push_token", ""));
        assertEquals("tok-1", ChatSession.getInstance().userInfo.fcmToken);
    }

    @Test
    public void networkBackReconnectsXmpp() throws Exception {
        XMPPReconnectionManager.instance = null;
        XMPPReconnectionManager manager = XMPPReconnectionManager.share();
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
        manager.setEnableReconnect(true);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 80 && !connection.isAuthenticated(); i++) {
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
            XMPPManager.init();
            new FakeXMPPConnection().install();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CloudAnchorsDialog dialog = new CloudAnchorsDialog();
            Bundle args = new Bundle();
            args.putStringArrayList("extra_cloud_anchors", new ArrayList<>(Arrays.asList("a1@example.org")));
            dialog.setArguments(args);
            dialog.show(host.getSupportFragmentManager(), CloudAnchorsDialog.TAG);
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = dialog.binding.myRecycleView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 800);
            ((BindingViewHolder<BaseAnchorCardBinding>) list.findViewHolderForAdapterPosition(0)).binding.clickArea
                    .performClick();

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
