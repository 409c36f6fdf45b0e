/*
 * Runs the game screen under Robolectric and drives its "GameCenter" JavaScript bridge straight
 * from Java, without running any script. It drains the main looper, reads the player info back as
 * JSON, asks for the coin store and checks the started intent. It then pushes a new account
 * through SessionManager and checks the script the web view ran. setUp and tearDown set and clear
 * the API base URI and the held account, so they don't carry into other tests.
 */
package com.galtavik.happy.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.billing.gems.SessionManager;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.MiBuyCoinActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The game page loads its game, hands the game its player through the "GameCenter" bridge, opens
 * the coin store when the game asks, and tells the game when the balance changes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Before
    public void setUp() {
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:1/");
    }

    @After
    public void tearDown() {
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        // SessionManager is a shared singleton, so the account pushed in the test would otherwise
        // stay held for later tests.
        SessionManager.getInstance().updateAccountInfo(null);
    }

    @Test
    public void gameLoadsAndItsBridgeLeadsToTheCoinStore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiGameActivity.class)
                .putExtra("target_url", "http://localhost/game/index.html")
                .putExtra("language", "en")
                .putExtra("jid", "u1@example.org")
                .putExtra("server", "s1")
                .putExtra("name", "egret")
                .putExtra("game_token", "gt-1")
                .putExtra("title", "Games");
        ActivityController<MiGameActivity> controller = Robolectric.buildActivity(MiGameActivity.class, intent).setup();
        MiGameActivity game = controller.get();
        // Runs the tasks the activity posted during setup, so the page load and bridge
        // registration have happened before the shadow web view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf((WebView) game.binding.webView);

        assertFalse(game.isFinishing());
        assertEquals("http://localhost/game/index.html", web.getLastLoadedUrl());
        // The bridge is looked up under the same name the page's script uses, then called like any
        // Java object.
        GameCenterBridge center = (GameCenterBridge) web.getJavascriptInterface("GameCenter");
        // getGameInfo returns a JSON string, and the "jid" and "game_token" extras come back as
        // "jid" and "gameToken".
        JSONObject info = new JSONObject(center.getGameInfo());
        assertEquals("u1@example.org", info.getString("jid"));
        assertEquals("gt-1", info.getString("gameToken"));

        center.openBuyCoin();
        // The store is started from the game activity itself, so its shadow holds the intent. The
        // "name" extra "egret" gives the source "game_egret".
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(MiBuyCoinActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("game_egret", store.getStringExtra("source"));

        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.userAccount = new VCProto.UserAccount();
        account.userAccount.gemsBalance = 600;
        // Updating the shared session's account is what reaches the page: the last script the web
        // view ran must call purBillingRes(true).
        SessionManager.getInstance().updateAccountInfo(account);
        assertTrue(web.getLastEvaluatedJavascript().contains("purBillingRes(true)"));

        // Takes the activity through the end of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
